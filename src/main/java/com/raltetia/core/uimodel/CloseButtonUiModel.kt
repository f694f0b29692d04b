/*
 * Holds a close button's layout and styling as lists of BasicStateBlockUiModel entries, plus
 * transition settings and nested child models.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Every field overrides an interface member; only properties, buttonProperties and
 * transitionProperty may be null, and equality compares all seven fields.
 */
data class CloseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val buttonProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?,
    override val transitionProperty: ContainerPropertiesUiModel?,
    override val transitionDuration: Int,
    override val children: List<UiModel>
) : BlockStateUiModel, ButtonUiModelContract
