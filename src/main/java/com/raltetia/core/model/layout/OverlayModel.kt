/*
 * Describes an overlay layout node as immutable data: optional styling, container, settings,
 * transition and wrapper parts, plus a required list of child layout nodes.
 */
package com.raltetia.core.model.layout

data class OverlayModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val containerProperties: List<ContainerPropertiesStateless>?,
    val settings: OverlaySettings?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val overlayWrapper: OverlayWrapper?,
    val children: List<LayoutModel>
) : LayoutModel()
