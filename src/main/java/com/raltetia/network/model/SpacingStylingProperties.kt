package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Padding and margin in CSS shorthand ("top end bottom start") and an "x y" offset, as strings.
 */
@Serializable
data class SpacingStylingProperties(
    val padding: String? = null,
    val margin: String? = null,
    val offset: String? = null,
)
