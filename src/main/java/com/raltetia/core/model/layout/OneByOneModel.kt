/*
 * An immutable layout container with the same styling, breakpoint, order and children fields as
 * GroupedModel, but it requires a TransitionModel in place of grouped settings.
 */
package com.raltetia.core.model.layout

data class OneByOneModel(
    override val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    override val containerProperties: List<ContainerPropertiesStateless>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val transition: TransitionModel,
    override val children: List<LayoutModel>
): LayoutVariantContainerModel()
