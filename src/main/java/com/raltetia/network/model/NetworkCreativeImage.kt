package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A creative image: light URL, optional dark URL, alt text and title.
 */
@Serializable
data class NetworkCreativeImage(
    val light: String,
    val dark: String? = null,
    val alt: String? = null,
    val title: String? = null,
)
