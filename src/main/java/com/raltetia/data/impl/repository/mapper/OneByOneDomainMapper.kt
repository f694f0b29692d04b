/*
 * Converts a network one-by-one distribution into the core OneByOneModel. Its own style entries
 * are split into style facets and resolved by transformContainerStatelessStyle, then combined with
 * an order and a transition into a model with no children.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.OneByOneModel
import com.raltetia.network.model.OneByOneDistributionModel
import com.raltetia.network.model.StatelessStylingBlock

internal fun OneByOneDistributionModel.toOneByOneModel(
    breakpoints: Map<String, Int>?,
    layoutType: LayoutType
): OneByOneModel {
    // Each facet list holds one block per entry of styles.elements.own, so three entries give
    // breakpointLength 3 and three-item lists. If styles, elements or own is null, the length is 0
    // and every list is null.
    val styleModel = transformContainerStatelessStyle(
        breakpoints = breakpoints,
        children = listOf(),
        breakpointLength = styles?.elements?.own?.size ?: 0,
        containers = styles?.elements?.own?.map { StatelessStylingBlock(it.default.container) },
        backgrounds = styles?.elements?.own?.map { StatelessStylingBlock(it.default.background) },
        borders = styles?.elements?.own?.map { StatelessStylingBlock(it.default.border) },
        dimensions = styles?.elements?.own?.map { StatelessStylingBlock(it.default.dimension) },
        flexChild = styles?.elements?.own?.map { StatelessStylingBlock(it.default.flexChild) },
        spacing = styles?.elements?.own?.map { StatelessStylingBlock(it.default.spacing) }
    )

    // Order comes only from the first own entry's flexChild, and falls back to 0 when that entry
    // or its order is missing. Children start as an empty mutable list.
    return OneByOneModel(
        properties = styleModel.properties,
        breakpoints = styleModel.breakpoints,
        order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
        containerProperties = styleModel.containerProperties,
        null,
        transition = transition.toTransitionModel(),
        children = mutableListOf()
    )
}
