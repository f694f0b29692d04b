package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Represents dimension styling properties.
 *
 * @property minWidth Minimum width value
 * @property maxWidth Maximum width value
 * @property width Width value
 * @property minHeight Minimum height value
 * @property maxHeight Maximum height value
 * @property height Height value
 */
@Serializable
data class DimensionStylingProperties(
    val minWidth: Float? = null,
    val maxWidth: Float? = null,
    val width: DimensionWidthValue? = null,
    val minHeight: Float? = null,
    val maxHeight: Float? = null,
    val height: DimensionHeightValue? = null
)
