/*
 * Groups StatelessStylingBlock values for a container, each field matching the type of a field in
 * ContainerPropertiesModel.
 */
package com.raltetia.core.model.layout

/**
 * Alignments and arrangements are required and non-null, while the other blocks default to null.
 */
data class ContainerPropertiesStateless(
    val alignments: StatelessStylingBlock<FlexPositionModel>,
    val arrangements: StatelessStylingBlock<FlexPositionModel>,
    val borderPropertiesModels: StatelessStylingBlock<BorderPropertiesModel>? = null,
    val shadows: StatelessStylingBlock<ContainerShadowModel>? = null,
    val overflow: StatelessStylingBlock<ContainerOverflowModel>? = null,
    val gaps: StatelessStylingBlock<Float>? = null,
    val blurs: StatelessStylingBlock<Float>? = null,
)
