/*
 * Groups the style blocks describing one layout container, with alignments and arrangements always
 * required.
 */
package com.raltetia.core.model.layout

/**
 * Each of the other five blocks defaults to null, so callers may omit any of them.
 */
data class ContainerPropertiesBlockState(
    val alignments: BasicStateBlockModel<FlexPositionModel>,
    val arrangements: BasicStateBlockModel<FlexPositionModel>,
    // Optional container property blocks
    val borderPropertiesModels: BasicStateBlockModel<BorderPropertiesModel>? = null,
    val shadows: BasicStateBlockModel<ContainerShadowModel>? = null,
    val overflow: BasicStateBlockModel<ContainerOverflowModel>? = null,
    val gaps: BasicStateBlockModel<Float>? = null,
    val blurs: BasicStateBlockModel<Float>? = null,
)
