package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * One entry of a layouts reply's plugin list.
 */
@Serializable
data class NetworkPluginContainer(
    val plugin: NetworkPlugin,
)
