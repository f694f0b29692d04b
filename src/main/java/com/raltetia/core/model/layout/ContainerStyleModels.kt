/*
 * Style data that container nodes are built from: borders, shadows, overflow, and what the
 * container mappers return. Mapper results come in a stateful form, with interaction states, and a
 * stateless form. LayoutStyleTransitionModel is sealed with one conditional subtype.
 */
package com.raltetia.core.model.layout

/**
 * A container's border: corner radius, colour, the four side widths (top, end, bottom, start),
 * line style, and whether only the top corners are rounded.
 */
data class BorderPropertiesModel(
    val borderRadius: Float,
    val borderColor: ThemeColorModel,
    val borderWidth: List<Float>,
    val borderStyle: BorderStyleModel,
    val useTopCornerRadius: Boolean,
)

enum class BorderStyleModel { Solid, Dashed }

/**
 * Blur and spread are optional. The offset reuses the integer Offset of the general properties.
 */
data class ContainerShadowModel(
    val offset: Offset,
    val color: ThemeColorModel,
    val blurRadius: Float?,
    val spreadRadius: Float?,
)

enum class ContainerOverflowModel { Visible, Hidden, Auto, Scroll }

/**
 * What the container mappers hand back: per-breakpoint state styles, the breakpoints and the
 * children in order.
 */
data class LayoutContainerModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>,
    val breakpoints: Map<BreakPointModel, Int>,
    val containerProperties: List<ContainerPropertiesBlockState>,
    val children: List<LayoutModel>,
)

/**
 * The stateless counterpart of [LayoutContainerModel], for distributions and overlays.
 */
data class StatelessStyleContainerModel(
    val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>,
    val breakpoints: Map<BreakPointModel, Int>,
    val containerProperties: List<ContainerPropertiesStateless>,
    val children: List<LayoutModel>,
)

/**
 * The style a conditional transition moves a container to.
 */
data class TransitionStylingModel(
    val property: GeneralPropertiesModel?,
    val containerProperty: ContainerPropertiesModel,
)

sealed class LayoutStyleTransitionModel

/**
 * style may be null, so a transition can carry a duration with no target style.
 */
data class ConditionalStyleTransitionModel(
    val duration: Int,
    val style: TransitionStylingModel?,
) : LayoutStyleTransitionModel()
