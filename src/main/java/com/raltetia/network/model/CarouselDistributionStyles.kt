package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Style groups of a carousel distribution; every group defaults to null, so the JSON may omit any
 * of them.
 */
@Serializable
data class CarouselDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
