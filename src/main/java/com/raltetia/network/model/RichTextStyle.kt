package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Text styling of a rich text node with its general style groups; text is required.
 */
@Serializable
data class RichTextStyle(
    val text: TextStylingProperties,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
