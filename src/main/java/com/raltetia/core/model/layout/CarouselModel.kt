/*
 * Describes a carousel layout node as immutable data holding nested children and its own settings.
 */
package com.raltetia.core.model.layout

/**
 * Every field except settings and propertiesTransition overrides a member of
 * LayoutVariantContainerModel.
 */
internal data class CarouselModel(
    override val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    override val containerProperties: List<ContainerPropertiesStateless>?,
    val settings: CarouselSettingsModel,
    val propertiesTransition: LayoutStyleTransitionModel?,
    override val children: List<LayoutModel>,
) : LayoutVariantContainerModel()
