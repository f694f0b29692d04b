/*
 * Turns a network column description, whose children are either layout-schema nodes or
 * accessibility-grouped nodes, into the core layout ColumnModel. Each public entry point first
 * converts every child with toModel, then passes the finished child list to the shared
 * toColumnModel. toColumnModel splits the per-breakpoint style list into six parallel per-state
 * lists and hands them to transformContainerModel. It then copies that result into a core
 * ColumnModel, adding the ordering value and the descendant-grouping flag.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.AccessibilityGroupedLayoutChildren
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ColumnModel
import com.raltetia.network.model.ColumnStyle
import com.raltetia.network.model.LayoutSchemaModel

/**
 * Children are converted before the container is built, and groupDescendants keeps its default of
 * false for this variant.
 */
public fun ColumnModel<LayoutSchemaModel>.layoutSchemaChildrenToColumnModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel {
    // Passes the same breakpoints map both to the children and to the container so that breakpoint
    // indexes line up between parent and children.
    return toColumnModel(
        breakpoints,
        mapLayoutSchemaChildren(breakpoints, offer, dataBinding, layoutType),
        layoutType,
    )
}

/**
 * Same flow as the layout-schema variant, but marks the resulting column so that its descendants
 * are grouped.
 */
public fun ColumnModel<AccessibilityGroupedLayoutChildren>.accessibilityGroupedLayoutChildrenToColumnModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel {
    val children = mapAccessibilityGroupedLayoutChildren(breakpoints, offer, dataBinding, layoutType)
    // Only this entry point sets groupDescendants to true; scrollable keeps its default of false
    // here and in the other entry point.
    return toColumnModel(breakpoints, children, layoutType, groupDescendants = true)
}

/**
 * Each element of styles.elements.own is one breakpoint, and index i in every list built below
 * comes from own[i]. For example, own with two entries gives six lists of two
 * BasicStateStylingBlock each and a breakpointLength of 2. If styles, elements or own is null, the
 * breakpoint count and all six lists are null, and order falls back to 0.
 */
private fun ColumnModel<*>.toColumnModel(
    breakpoints: Map<String, Int>?,
    children: List<LayoutModel>,
    layoutType: LayoutType,
    groupDescendants: Boolean = false,
    scrollable: Boolean = false,
): LayoutModel {
    // Uses the same null-safe chain as the style lists, so the count is null exactly when those
    // lists are null.
    val numberOfBreakpoints = styles?.elements?.own?.size
    // The default state is cast with a non-null cast, so a breakpoint whose default is null or is
    // not a ColumnStyle throws. The other states use a nullable cast and simply stay null when
    // absent. The wrapped result reuses the properties, breakpoints, containerProperties and
    // children from transformContainerModel. Its order comes only from the first breakpoint's
    // default flexChild, and propertiesTransition is always null.
    return transformContainerModel(
        breakpoints,
        children,
        breakpointLength = numberOfBreakpoints,
        containers = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).container,
                pressed = (containerProperty.pressed as ColumnStyle?)?.container,
                hovered = (containerProperty.hovered as ColumnStyle?)?.container,
                focussed = (containerProperty.focussed as ColumnStyle?)?.container,
                disabled = (containerProperty.disabled as ColumnStyle?)?.container,
            )
        },
        backgrounds = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).background,
                pressed = (containerProperty.pressed as ColumnStyle?)?.background,
                hovered = (containerProperty.hovered as ColumnStyle?)?.background,
                focussed = (containerProperty.focussed as ColumnStyle?)?.background,
                disabled = (containerProperty.disabled as ColumnStyle?)?.background,
            )
        },
        borders = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).border,
                pressed = (containerProperty.pressed as ColumnStyle?)?.border,
                hovered = (containerProperty.hovered as ColumnStyle?)?.border,
                focussed = (containerProperty.focussed as ColumnStyle?)?.border,
                disabled = (containerProperty.disabled as ColumnStyle?)?.border,
            )
        },
        dimensions = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).dimension,
                pressed = (containerProperty.pressed as ColumnStyle?)?.dimension,
                hovered = (containerProperty.hovered as ColumnStyle?)?.dimension,
                focussed = (containerProperty.focussed as ColumnStyle?)?.dimension,
                disabled = (containerProperty.disabled as ColumnStyle?)?.dimension,
            )
        },
        flexChild = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).flexChild,
                pressed = (containerProperty.pressed as ColumnStyle?)?.flexChild,
                hovered = (containerProperty.hovered as ColumnStyle?)?.flexChild,
                focussed = (containerProperty.focussed as ColumnStyle?)?.flexChild,
                disabled = (containerProperty.disabled as ColumnStyle?)?.flexChild,
            )
        },
        spacing = styles?.elements?.own?.map { containerProperty ->
            BasicStateStylingBlock(
                default = (containerProperty.default as ColumnStyle).spacing,
                pressed = (containerProperty.pressed as ColumnStyle?)?.spacing,
                hovered = (containerProperty.hovered as ColumnStyle?)?.spacing,
                focussed = (containerProperty.focussed as ColumnStyle?)?.spacing,
                disabled = (containerProperty.disabled as ColumnStyle?)?.spacing,
            )
        },
        scrollable = scrollable,
    ).let { container ->
        com.raltetia.core.model.layout.ColumnModel(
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
 * Converts children one to one and in their original order, so an empty child list yields an empty
 * list.
 */
private fun ColumnModel<LayoutSchemaModel>.mapLayoutSchemaChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> {
    return children.map { child ->
        child.toModel( breakpoints, offer, dataBinding = dataBinding, layoutType = layoutType)
    }
}

/**
 * Mirrors the layout-schema mapper but over accessibility-grouped children, whose distinct element
 * type needs its own receiver.
 */
private fun ColumnModel<AccessibilityGroupedLayoutChildren>.mapAccessibilityGroupedLayoutChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): List<LayoutModel> {
    return children.map { child ->
        child.toModel( breakpoints, offer, dataBinding = dataBinding, layoutType = layoutType)
    }
}
