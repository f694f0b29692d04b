/*
 * Layout data for a bottom sheet and for the backdrops of sheets and overlays. BottomSheetModel is
 * a LayoutModel node with ordered children and an optional style transition. The bottom sheet's
 * wrapper holds styles in interaction-state blocks, and the overlay's wrapper holds them in
 * stateless blocks. Each settings class has one flag, which says whether a tap on the backdrop may
 * close the sheet or overlay.
 */
package com.raltetia.core.model.layout

/**
 * A bottom sheet: its container styles, settings, backdrop and children.
 */
data class BottomSheetModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesBlockState>,
    val settings: BottomSheetSettings,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val bottomSheetWrapper: BottomSheetWrapper?,
    val children: List<LayoutModel>,
) : LayoutModel()

data class BottomSheetSettings(val allowBackdropToClose: Boolean)

/**
 * The backdrop around a bottom sheet: its container properties and background per breakpoint.
 */
data class BottomSheetWrapper(
    val containerProperties: List<ContainerPropertiesBlockState>,
    val backgroundState: List<BasicStateBlockModel<BackgroundPropertiesModel>>,
)

data class OverlaySettings(val allowBackdropToClose: Boolean)

/**
 * The backdrop around an overlay: its container properties and background per breakpoint.
 */
data class OverlayWrapper(
    val containerProperties: List<ContainerPropertiesStateless>,
    val background: List<StatelessStylingBlock<BackgroundPropertiesModel>>,
)
