package com.raltetia.core.uimodel

import androidx.compose.ui.graphics.Color

/**
 * Backdrop defaults to transparent and taps on it do not close the sheet unless
 * allowBackdropToClose is set; a transitionDuration of zero is the default.
 */
data class BottomSheetUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val backDropBackgroundColor: Color = Color.Transparent,
    val borderRadius: Int? = null,
    val allowBackdropToClose: Boolean = false,
    val children: List<UiModel>,
    val bottomSheetProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val backgroundImageUiModel: ImageUiModel? = null,
    val backgroundColor: Color? = null,
    val overflow: List<OverflowUiModel>,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0,
) : BlockStateUiModel
