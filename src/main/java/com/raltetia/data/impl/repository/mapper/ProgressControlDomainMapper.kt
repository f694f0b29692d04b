/*
 * Builds a progress-control button from the network model. Its own styles are split into
 * per-property state lists for transformContainerModel, its children are mapped recursively and
 * sorted, and its direction is translated.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.ButtonModel
import com.raltetia.core.model.layout.ProgressionDirectionModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.ProgressControlModel
import com.raltetia.network.model.ProgressionDirection

/**
 * A button that moves to the next or the previous offer.
 */
internal fun ProgressControlModel<LayoutSchemaModel>.toProgressControlModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType,
): ButtonModel.ProgressControl {
    // Holds the per-breakpoint style blocks; when they are absent, every list below is null and
    // transformContainerModel gets no breakpoint count.
    val own = styles?.elements?.own
    // Each list keeps one block per breakpoint with that breakpoint's states, so index i of every
    // list refers to the same breakpoint.
    val containerModel = transformContainerModel(
        breakpoints = breakpoints,
        breakpointLength = own?.size,
        containers = own?.map { BasicStateStylingBlock(it.default.container, it.pressed?.container, it.hovered?.container, it.focussed?.container, it.disabled?.container) },
        backgrounds = own?.map { BasicStateStylingBlock(it.default.background, it.pressed?.background, it.hovered?.background, it.focussed?.background, it.disabled?.background) },
        borders = own?.map { BasicStateStylingBlock(it.default.border, it.pressed?.border, it.hovered?.border, it.focussed?.border, it.disabled?.border) },
        dimensions = own?.map { BasicStateStylingBlock(it.default.dimension, it.pressed?.dimension, it.hovered?.dimension, it.focussed?.dimension, it.disabled?.dimension) },
        flexChild = own?.map { BasicStateStylingBlock(it.default.flexChild, it.pressed?.flexChild, it.hovered?.flexChild, it.focussed?.flexChild, it.disabled?.flexChild) },
        spacing = own?.map { BasicStateStylingBlock(it.default.spacing, it.pressed?.spacing, it.hovered?.spacing, it.focussed?.spacing, it.disabled?.spacing) },
    )
    // The order comes only from the first breakpoint's default flexChild and is 0 when that is
    // unset.
    return ButtonModel.ProgressControl(
        properties = containerModel.properties,
        breakpoints = containerModel.breakpoints,
        order = own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = containerModel.containerProperties,
        borderProperties = null,
        items = children.map {
            // Children are mapped with the same context and then sorted by order. sortedBy is
            // stable, so children with equal order keep their source sequence.
            it.toModel(breakpoints = breakpoints, offer = offer, dataBinding = dataBinding, layoutType = layoutType)
        }.sortedBy { it.order },
        direction = when (direction) {
            ProgressionDirection.Forward -> ProgressionDirectionModel.Forward
            ProgressionDirection.Backward -> ProgressionDirectionModel.Backward
        },
    )
}
