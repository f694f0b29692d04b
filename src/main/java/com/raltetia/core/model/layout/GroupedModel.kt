/*
 * An immutable grouped layout container with ordered children, nullable styling, breakpoint,
 * container-property and transition data, and required grouped settings.
 */
package com.raltetia.core.model.layout

data class GroupedModel(
    override val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    override val containerProperties: List<ContainerPropertiesStateless>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val settings: GroupedSettingsModel,
    override val children: List<LayoutModel>
): LayoutVariantContainerModel()
