/*
 * Holds immutable display data for a progress control: per-state lists for general properties,
 * horizontal arrangement, vertical alignment and button properties, plus transition settings, a
 * direction and child models.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Only direction is new here; the other seven fields override BlockStateUiModel or
 * ButtonUiModelContract members, and the data class gives value equality and copy over all eight.
 */
data class ProgressControlUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val buttonProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?,
    override val transitionProperty: ContainerPropertiesUiModel?,
    override val transitionDuration: Int,
    val direction: ProgressionDirectionUiModel,
    override val children: List<UiModel>
) : BlockStateUiModel, ButtonUiModelContract
