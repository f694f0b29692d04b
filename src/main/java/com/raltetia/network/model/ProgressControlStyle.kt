/*
 * Groups optional styling settings for a progress control into one kotlinx.serialization model
 * that can be encoded and decoded.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Each group defaults to null, so input without that field still decodes.
 */
@Serializable
data class ProgressControlStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
