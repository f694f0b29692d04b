/*
 * Builds a GroupedModel from a grouped distribution. The default styling of each own element is
 * split into per-aspect stateless blocks and passed with the element count to
 * transformContainerStatelessStyle. The returned properties are combined with an order, the
 * settings and an empty child list.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.GroupedModel
import com.raltetia.core.model.layout.GroupedSettingsModel
import com.raltetia.network.model.GroupedDistributionModel
import com.raltetia.network.model.StatelessStylingBlock

/**
 * With no styles or own elements, the count is 0 and every aspect list is null. The order comes
 * only from the first own element's flexChild order and falls back to 0.
 */
internal fun GroupedDistributionModel.toGroupedModel(breakpoints: Map<String, Int>?, layoutType: LayoutType) =
    transformContainerStatelessStyle(
        breakpoints,
        emptyList(),
        styles?.elements?.own?.size ?: 0,
        containers = styles?.elements?.own?.map { StatelessStylingBlock(it.default.container) },
        backgrounds = styles?.elements?.own?.map { StatelessStylingBlock(it.default.background) },
        borders = styles?.elements?.own?.map { StatelessStylingBlock(it.default.border) },
        dimensions = styles?.elements?.own?.map { StatelessStylingBlock(it.default.dimension) },
        flexChild = styles?.elements?.own?.map { StatelessStylingBlock(it.default.flexChild) },
        spacing = styles?.elements?.own?.map { StatelessStylingBlock(it.default.spacing) },
    ).let { properties ->
        GroupedModel(
            properties = properties.properties,
            breakpoints = properties.breakpoints,
            order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0,
            containerProperties = properties.containerProperties,
            propertiesTransition = null,
            settings = settings.let {
                // Viewable items are converted with toInt, and the transition is mapped through
                // toTransitionModel.
                GroupedSettingsModel(
                    viewableItems = it.viewableItems.map { viewableItem ->
                        viewableItem.toInt()
                    },
                    transition = it.transition.toTransitionModel(),
                )
            },
            children = mutableListOf<LayoutModel>(),
        )
    }
