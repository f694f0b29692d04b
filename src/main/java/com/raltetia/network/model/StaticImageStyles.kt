package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Every styling group defaults to null, so a payload may omit any of them and still decode.
 */
@Serializable
data class StaticImageStyles(
    /**
     * Background styling configuration
     */
    val background: BackgroundStylingProperties? = null,
    /**
     * Border styling configuration
     */
    val border: BorderStylingProperties? = null,
    /**
     * Dimension styling configuration
     */
    val dimension: DimensionStylingProperties? = null,
    /**
     * Flexbox child styling configuration
     */
    val flexChild: FlexChildStylingProperties? = null,
    /**
     * Spacing styling configuration
     */
    val spacing: SpacingStylingProperties? = null,
)
