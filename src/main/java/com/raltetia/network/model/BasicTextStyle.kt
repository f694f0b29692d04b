package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Text styling of a basic text node with its general style groups; text is required.
 */
@Serializable
data class BasicTextStyle(
    val text: TextStylingProperties,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
