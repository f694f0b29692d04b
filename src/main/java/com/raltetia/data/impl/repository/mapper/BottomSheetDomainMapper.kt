/*
 * Converts a network bottom sheet, whose children are layout schema nodes, into the core layout
 * model. The public entry converts each child first and then passes the results to a private
 * builder. The builder splits each own style entry into six per-state lists for the shared
 * container transform: container, background, border, dimension, flex child and spacing. It then
 * assembles the core BottomSheetModel from the transform result, the backdrop setting, the mapped
 * wrapper styles and the sorted children.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BottomSheetSettings
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BottomSheetModel
import com.raltetia.network.model.BottomSheetWrapperStyles
import com.raltetia.network.model.LayoutSchemaModel

/**
 * Children are converted before the sheet's own styles are transformed. The same breakpoints map
 * reaches both the children and the container transform, so they share one breakpoint naming.
 */
fun BottomSheetModel<LayoutSchemaModel>.layoutChildrenToBottomSheetModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel = toBottomSheetModel(
    breakpoints = breakpoints,
    children = mapModalChildren(
        breakpoints,
        offer,
        dataBinding,
        layoutType,
    ),
    layoutType = layoutType,
)

/**
 * Builds the core bottom sheet from the generic container transform. Each style list has one entry
 * per breakpoint, so breakpointLength is the own list size. For example, three own entries give three
 * columns. When styles are null, every list and the count are null.
 */
@Suppress("DuplicatedCode")
private fun BottomSheetModel<*>.toBottomSheetModel(
    breakpoints: Map<String, Int>?,
    children: List<LayoutModel>,
    layoutType: LayoutType,
): LayoutModel = transformContainerModel(
    breakpoints = breakpoints,
    children = children,
    breakpointLength = styles?.elements?.own?.size,
    containers = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.container,
            pressed = property.pressed?.container,
            hovered = property.hovered?.container,
            focussed = property.focussed?.container,
            disabled = property.disabled?.container,
        )
    },
    backgrounds = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.background,
            pressed = property.pressed?.background,
            hovered = property.hovered?.background,
            focussed = property.focussed?.background,
            disabled = property.disabled?.background,
        )
    },
    borders = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.border,
            pressed = property.pressed?.border,
            hovered = property.hovered?.border,
            focussed = property.focussed?.border,
            disabled = property.disabled?.border,
        )
    },
    dimensions = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.dimension,
            pressed = property.pressed?.dimension,
            hovered = property.hovered?.dimension,
            focussed = property.focussed?.dimension,
            disabled = property.disabled?.dimension,
        )
    },
    flexChild = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.flexChild,
            pressed = property.pressed?.flexChild,
            hovered = property.hovered?.flexChild,
            focussed = property.focussed?.flexChild,
            disabled = property.disabled?.flexChild,
        )
    },
    spacing = styles?.elements?.own?.map { property ->
        BasicStateStylingBlock(
            default = property.default.spacing,
            pressed = property.pressed?.spacing,
            hovered = property.hovered?.spacing,
            focussed = property.focussed?.spacing,
            disabled = property.disabled?.spacing,
        )
    },
    useTopCornerRadius = true,
).run {
    // The arguments are positional, so their order must match the core constructor.
    // this.breakpoints is the transform result's value, not the parameter. The qualified
    // this@toBottomSheetModel reads the network model rather than the run receiver. The sheet's
    // own order comes from the first own entry's default flexChild order, or 0 when any link is
    // missing. For example, own orders 3 then 7 give 3. The sixth argument is always null here.
    // sortedBy is stable, so child orders [1, 0, 1] become [0, 1, 1], and the two 1s keep their
    // input order.
    com.raltetia.core.model.layout.BottomSheetModel(
        properties,
        this.breakpoints,
        this@toBottomSheetModel.styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties,
        BottomSheetSettings(this@toBottomSheetModel.settings.allowBackdropToClose),
        null,
        // Every state gets a wrapper style object, even when that state is not set
        this@toBottomSheetModel.styles?.elements?.wrapper?.map { property ->
            BasicStateStylingBlock(
                default = property.default.run {
                    // Only default is read without safe calls, because each wrapper entry always
                    // carries it. An unset pressed, hovered, focussed or disabled state yields a
                    // wrapper whose container and background are both null.
                    BottomSheetWrapperStyles(container, background)
                },
                pressed = BottomSheetWrapperStyles(property.pressed?.container, property.pressed?.background),
                hovered = BottomSheetWrapperStyles(property.hovered?.container, property.hovered?.background),
                focussed = BottomSheetWrapperStyles(property.focussed?.container, property.focussed?.background),
                disabled = BottomSheetWrapperStyles(property.disabled?.container, property.disabled?.background),
            )
        }?.let { toBottomSheetWrapperModel(it) },
        children.sortedBy { it.order },
    )
}

/**
 * Children keep their input order here. Sorting by order happens only when the core model is
 * assembled.
 */
private fun BottomSheetModel<LayoutSchemaModel>.mapModalChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> = children.map {
    // The offer and data binding are forwarded unchanged. Any per-child binding therefore happens
    // inside toModel.
    it.toModel(breakpoints, offer, dataBinding = dataBinding, layoutType = layoutType)
}
