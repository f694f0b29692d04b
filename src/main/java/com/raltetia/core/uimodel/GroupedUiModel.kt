package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment

/**
 * Group whose properties and content alignments come as lists of stateless styles. Transition
 * properties and duration default to none and zero, so no transition runs unless set.
 */
data class GroupedUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    override val children: List<UiModel>,

    val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
    override val viewableItems: List<Int>,
    val transitionUiModel: TransitionUiModel,
    val groupedProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : DistributionUiModel
