package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A creative icon by name.
 */
@Serializable
data class NetworkCreativeIcon(
    val name: String,
)
