package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A background image by theme URL; position and scale may be omitted.
 */
@Serializable
data class BackgroundImage(
    val url: ThemeUrl,
    val position: BackgroundImagePosition? = null,
    val scale: BackgroundImageScale? = null,
)
