/*
 * Holds immutable display data for a progress indicator: per-state layout and container lists,
 * bound indicator data, a base item style with optional active and seen styles, a start position,
 * an accessibility-hidden flag and transition settings.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Only properties overrides BlockStateUiModel; the arrangement and alignment lists are plain
 * fields here, unlike their overrides in ProgressControlUiModel.
 */
data class ProgressIndicatorUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val indicator: BindDataUiModel,
    val indicatorItem: IndicatorItemUiModel,
    val activeIndicatorItem: IndicatorItemUiModel?,
    val seenIndicatorItem: IndicatorItemUiModel?,
    val startPosition: Int,
    val accessibilityHidden: Boolean,
    val progressIndicatorProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?,
    val transitionProperty: ContainerPropertiesUiModel?,
    val transitionDuration: Int
) : BlockStateUiModel
