/*
 * Maps a network row to the layout RowModel. Both public entry points first map the row's children
 * through each child's toModel with the same breakpoints, offer, binding and layout type, then
 * hand them to toRowModel. toRowModel splits every breakpoint's RowStyle into container,
 * background, border, dimension, flex-child and spacing state lists for transformContainerModel
 * and wraps the result. The two entry points differ only in child type and in whether the row
 * groups its descendants for accessibility.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.AccessibilityGroupedLayoutChildren
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.RowModel
import com.raltetia.network.model.RowStyle
import com.raltetia.network.model.LayoutSchemaModel

/**
 * An ordinary row; its descendants are not grouped.
 */
public fun RowModel<LayoutSchemaModel>.layoutSchemaChildrenToRowModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel {
    // Children are mapped before the container, so the container receives finished models.
    return toRowModel(
        breakpoints,
        mapLayoutSchemaChildren(breakpoints, offer, dataBinding, layoutType),
        layoutType,
    )
}

/**
 * Reached from an accessibility-grouped wrapper; the row is marked to group its descendants.
 */
public fun RowModel<AccessibilityGroupedLayoutChildren>.accessibilityGroupedLayoutChildrenToRowModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel {
    val children = mapAccessibilityGroupedLayoutChildren(breakpoints, offer, dataBinding, layoutType)
    return toRowModel(breakpoints, children, layoutType, groupDescendants = true)
}

/**
 * Children arrive already mapped and in source order, and this function does not sort them. The
 * order field comes from the first breakpoint's default flexChild, or 0 when unset, and
 * propertiesTransition is always null for rows.
 */
private fun RowModel<*>.toRowModel(
    breakpoints: Map<String, Int>?,
    children: List<LayoutModel>,
    layoutType: LayoutType,
    groupDescendants: Boolean = false,
    scrollable: Boolean = false,
): LayoutModel {
    // The breakpoint count of the row's own styles; it is null when the row has none, and then
    // every style list is null too.
    val numberOfBreakpoints = styles?.elements?.own?.size
    // Every list maps the same own blocks in the same order, so entry i of each describes
    // breakpoint i; a state that a breakpoint leaves out stays null.
    return transformContainerModel(
        breakpoints,
        children,
        breakpointLength = numberOfBreakpoints,
        containers = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).container,
                pressed = (containerProperty.pressed as RowStyle?)?.container,
                hovered = (containerProperty.hovered as RowStyle?)?.container,
                focussed = (containerProperty.focussed as RowStyle?)?.container,
                disabled = (containerProperty.disabled as RowStyle?)?.container,
            )
        },
        backgrounds = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).background,
                pressed = (containerProperty.pressed as RowStyle?)?.background,
                hovered = (containerProperty.hovered as RowStyle?)?.background,
                focussed = (containerProperty.focussed as RowStyle?)?.background,
                disabled = (containerProperty.disabled as RowStyle?)?.background,
            )
        },
        borders = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).border,
                pressed = (containerProperty.pressed as RowStyle?)?.border,
                hovered = (containerProperty.hovered as RowStyle?)?.border,
                focussed = (containerProperty.focussed as RowStyle?)?.border,
                disabled = (containerProperty.disabled as RowStyle?)?.border,
            )
        },
        dimensions = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).dimension,
                pressed = (containerProperty.pressed as RowStyle?)?.dimension,
                hovered = (containerProperty.hovered as RowStyle?)?.dimension,
                focussed = (containerProperty.focussed as RowStyle?)?.dimension,
                disabled = (containerProperty.disabled as RowStyle?)?.dimension,
            )
        },
        flexChild = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).flexChild,
                pressed = (containerProperty.pressed as RowStyle?)?.flexChild,
                hovered = (containerProperty.hovered as RowStyle?)?.flexChild,
                focussed = (containerProperty.focussed as RowStyle?)?.flexChild,
                disabled = (containerProperty.disabled as RowStyle?)?.flexChild,
            )
        },
        spacing = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as RowStyle).spacing,
                pressed = (containerProperty.pressed as RowStyle?)?.spacing,
                hovered = (containerProperty.hovered as RowStyle?)?.spacing,
                focussed = (containerProperty.focussed as RowStyle?)?.spacing,
                disabled = (containerProperty.disabled as RowStyle?)?.spacing,
            )
        },
        scrollable = scrollable,
    ).let { container ->
        com.raltetia.core.model.layout.RowModel(
            properties = container.properties,
            breakpoints = container.breakpoints,
            order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
            groupDescendants = groupDescendants,
            containerProperties = container.containerProperties,
            propertiesTransition = null,
            children = container.children,
        )
    }
}

/**
 * Children of a plain row are full layout schema nodes, each mapped by its own toModel.
 */
private fun RowModel<LayoutSchemaModel>.mapLayoutSchemaChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> {
    // Gives one output per child, in the same order.
    return children.map { child ->
        child.toModel( breakpoints, offer, dataBinding = dataBinding, layoutType = layoutType)
    }
}

/**
 * Children of a grouped row are typed as the grouped child kinds and mapped by their own toModel
 * overload.
 */
private fun RowModel<AccessibilityGroupedLayoutChildren>.mapAccessibilityGroupedLayoutChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> {
    // The same per-child mapping as for plain rows, with the same context passed down.
    return children.map { child ->
        child.toModel( breakpoints, offer, dataBinding = dataBinding, layoutType = layoutType)
    }
}
