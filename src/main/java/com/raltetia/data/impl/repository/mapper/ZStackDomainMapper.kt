/*
 * Converts a network z-stack layout description into the core ZStackModel used for layout. Both
 * entry points map their children first, with the same breakpoints, offer, data binding and layout
 * type, and then pass them to toZStackModel. toZStackModel turns each of the z-stack's own style
 * entries into per-category blocks with default, pressed, hovered, focussed and disabled parts,
 * and lets transformContainerModel merge them. It then rebuilds the result as a ZStackModel with
 * an order and a descendant-grouping flag.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.AccessibilityGroupedLayoutChildren
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.ZStackContainerStylingProperties
import com.raltetia.network.model.ZStackModel

/**
 * Schema children leave groupDescendants at its default of false.
 */
internal fun ZStackModel<LayoutSchemaModel>.layoutSchemaChildrenToZStackModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel = toZStackModel(
    breakpoints,
    mapLayoutSchemaChildren(breakpoints, offer, dataBinding, layoutType),
    layoutType,
) as LayoutModel

/**
 * Passes true, which goes unchanged into the result's groupDescendants; otherwise it takes the
 * same path as the schema variant.
 */
internal fun ZStackModel<AccessibilityGroupedLayoutChildren>.accessibilityGroupedLayoutChildrenToZStackModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel = toZStackModel(
    breakpoints,
    mapAccessibilityGroupedLayoutChildren(breakpoints, offer, dataBinding, layoutType),
    layoutType,
    true
) as LayoutModel


/**
 * Every category list is built from styles.elements.own in the same order, so index i in each list
 * refers to the same style entry, and breakpointLength is that entry count. If styles or own is
 * null, every list and the length are null. The order comes only from the first entry's default
 * flexChild, so an empty own list or a missing order gives 0.
 */
private fun ZStackModel<*>.toZStackModel(
    breakpoints: Map<String, Int>?,
    children: List<LayoutModel>,
    layoutType: LayoutType,
    groupDescendants: Boolean = false
): com.raltetia.core.model.layout.ZStackModel = transformContainerModel(
    breakpoints, children,
    breakpointLength = styles?.elements?.own?.size,
    containers = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.container?.toContainerStylingProperties(), it.pressed?.container?.toContainerStylingProperties(), it.hovered?.container?.toContainerStylingProperties(), it.focussed?.container?.toContainerStylingProperties(), it.disabled?.container?.toContainerStylingProperties()) },
    backgrounds = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.background, it.pressed?.background, it.hovered?.background, it.focussed?.background, it.disabled?.background) },
    borders = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.border, it.pressed?.border, it.hovered?.border, it.focussed?.border, it.disabled?.border) },
    dimensions = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.dimension, it.pressed?.dimension, it.hovered?.dimension, it.focussed?.dimension, it.disabled?.dimension) },
    flexChild = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.flexChild, it.pressed?.flexChild, it.hovered?.flexChild, it.focussed?.flexChild, it.disabled?.flexChild) },
    spacing = styles?.elements?.own?.map { BasicStateStylingBlock(it.default.spacing, it.pressed?.spacing, it.hovered?.spacing, it.focussed?.spacing, it.disabled?.spacing) },
).let { model ->
    com.raltetia.core.model.layout.ZStackModel(
        properties = model.properties,
        breakpoints = model.breakpoints,
        order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        groupDescendants = groupDescendants,
        containerProperties = model.containerProperties,
        null,
        children = model.children
    )
}

/**
 * Copies the z-stack's container fields one by one into the generic type, passing the fifth
 * positional argument as null.
 */
private fun ZStackContainerStylingProperties.toContainerStylingProperties(): ContainerStylingProperties {
    return ContainerStylingProperties(
        justifyContent = this.justifyContent,
        alignItems = this.alignItems,
        shadow = this.shadow,
        overflow = this.overflow,
        null,
        blur = this.blur
    )
}

/**
 * Each child is converted in list order with the same context, so output order matches input, and
 * no children gives an empty list.
 */
private fun ZStackModel<LayoutSchemaModel>.mapLayoutSchemaChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> = children.map { child ->
    child.toModel(
        breakpoints = breakpoints,
        offer = offer,
        dataBinding = dataBinding,
        layoutType = layoutType,
    )
}

/**
 * Mirrors the schema mapper, with the toModel overload chosen by the accessibility-grouped child
 * type.
 */
private fun ZStackModel<AccessibilityGroupedLayoutChildren>.mapAccessibilityGroupedLayoutChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> = children.map { child ->
    child.toModel(
        breakpoints = breakpoints,
        offer = offer,
        dataBinding = dataBinding,
        layoutType = layoutType,
    )
}
