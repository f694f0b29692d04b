package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A drop shadow; only the colour is required.
 */
@Serializable
data class Shadow(
    val offsetX: Float? = null,
    val offsetY: Float? = null,
    val blurRadius: Float? = null,
    val spreadRadius: Float? = null,
    val color: ThemeColor,
)
