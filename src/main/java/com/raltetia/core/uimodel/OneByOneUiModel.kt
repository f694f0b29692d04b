package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment

/**
 * Unlike the indicator model, styles here are stateless. The optional container styling and
 * transition fields default to null and zero, so callers may omit them.
 */
data class OneByOneUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    override val children: List<UiModel>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
    val transitionUiModel: TransitionUiModel,
    val oneByOneProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : DistributionUiModel
