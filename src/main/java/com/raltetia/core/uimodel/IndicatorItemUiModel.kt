/*
 * Holds an indicator item's per-state lists of general properties, content alignments and
 * container properties, plus its text model and an optional transition target and duration.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment

data class IndicatorItemUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val contentAlignments: List<BasicStateBlockUiModel<Alignment>>,
    val basicTextUiModel: BasicTextUiModel,
    val indicatorItemProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?,
    val transitionProperty: ContainerPropertiesUiModel?,
    val transitionDuration: Int,
) : BlockStateUiModel
