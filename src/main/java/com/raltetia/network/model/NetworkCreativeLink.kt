package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A creative link with its title.
 */
@Serializable
data class NetworkCreativeLink(
    val url: String,
    val title: String,
)
