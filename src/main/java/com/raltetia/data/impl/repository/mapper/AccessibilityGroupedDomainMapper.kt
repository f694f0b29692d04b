/*
 * Unwraps an accessibility-grouped node and sends its single child, a column, row or z-stack, to
 * that container's grouped mapper. The breakpoints, offer, data binding and layout type pass
 * through unchanged.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.AccessibilityGroupedLayoutChildren
import com.raltetia.network.model.AccessibilityGroupedModel

/**
 * The grouped layout is mapped with its descendants grouped, so that accessibility services read
 * it as one element.
 */
internal fun AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>.toAccessibilityGroupedModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel = child.toModel(breakpoints, offer, dataBinding, layoutType)

/**
 * The when is exhaustive over the child kinds, so a new kind needs a branch here before the code
 * compiles.
 */
internal fun AccessibilityGroupedLayoutChildren.toModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): LayoutModel = when (this) {
    is AccessibilityGroupedLayoutChildren.Column ->
        node.accessibilityGroupedLayoutChildrenToColumnModel(breakpoints, offer, dataBinding, layoutType)
    is AccessibilityGroupedLayoutChildren.Row ->
        node.accessibilityGroupedLayoutChildrenToRowModel(breakpoints, offer, dataBinding, layoutType)
    is AccessibilityGroupedLayoutChildren.ZStack ->
        node.accessibilityGroupedLayoutChildrenToZStackModel(breakpoints, offer, dataBinding, layoutType)
}
