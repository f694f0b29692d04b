/*
 * Converts a network carousel distribution into the domain CarouselModel. The element's own style
 * entries are split into six parallel lists of stateless styling blocks (container, background,
 * border, dimension, flex child, spacing), which transformContainerStatelessStyle turns into the
 * properties, breakpoints and container properties copied into the model. Settings are mapped
 * separately, and peek-through sizes are converted case by case by the second function.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.CarouselSettingsModel
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.PeekThroughSizeModel
import com.raltetia.network.model.CarouselDistributionModel
import com.raltetia.network.model.CarouselDistributionStyles
import com.raltetia.network.model.PeekThroughSize
import com.raltetia.network.model.StatelessStylingBlock

internal fun CarouselDistributionModel.toCarouselModel(
    breakpoints: Map<String, Int>?,
    layoutType: LayoutType
): CarouselModel {

    val ownElementStyle = styles?.elements?.own

    // Count of own style entries, or 0 when styles, elements or own is null; it is passed as
    // breakpointLength below.
    val childCount = ownElementStyle?.size ?: 0

    val statelessStylesContainerBlocks =
        ownElementStyle?.map {
            // Every entry's default must be a CarouselDistributionStyles, otherwise this non-null
            // cast throws; the same holds in all six maps.
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.container)
        }

    val statelessStylesBackgroundBlocks =
        ownElementStyle?.map {
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.background)
        }

    val statelessStylesBorderBlocks =
        ownElementStyle?.map {
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.border)
        }

    val statelessStylesDimensionBlocks =
        ownElementStyle?.map {
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.dimension)
        }

    val statelessStyleFlexChildBlocks =
        ownElementStyle?.map {
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.flexChild)
        }

    val statelessStylesSpacingBlocks =
        ownElementStyle?.map {
            val styles = it.default as CarouselDistributionStyles
            StatelessStylingBlock(styles.spacing)
        }

    // When own styles are null all six lists are null, and no child layouts are passed in.
    val containerInformation = transformContainerStatelessStyle(
        breakpoints = breakpoints,
        children = emptyList(),
        breakpointLength = childCount,
        containers = statelessStylesContainerBlocks,
        backgrounds = statelessStylesBackgroundBlocks,
        borders = statelessStylesBorderBlocks,
        dimensions = statelessStylesDimensionBlocks,
        flexChild = statelessStyleFlexChildBlocks,
        spacing = statelessStylesSpacingBlocks
    )

    val properties = containerInformation.properties
    val breakpointsModel = containerInformation.breakpoints
    val containerPropertiesModel = containerInformation.containerProperties

    // Each viewable item keeps only its low 8 bits after toInt, so -1 becomes 255.
    val settingsModel = with(settings) {
        CarouselSettingsModel(
            viewableItems = viewableItems.map { it.toInt().and(0xFF) },
            peekThroughSize = peekThroughSize.map { it.toPeekThroughSizeModel() }
        )
    }

    // Nothing is added to this list here, so the carousel is built with no children.
    val uiLayouts = mutableListOf<LayoutModel>()

    // Order comes from the first entry's flexChild only; the nullable cast lets a null default
    // fall back to 0 instead of throwing.
    val order = ownElementStyle?.getOrNull(0)?.let {
        val styles = it.default as CarouselDistributionStyles?
        styles?.flexChild?.order
    } ?: 0

    val carouselModel = CarouselModel(
        properties = properties,
        breakpoints = breakpointsModel,
        order = order,
        containerProperties = containerPropertiesModel,
        settings = settingsModel,
        propertiesTransition = null,
        children = uiLayouts
    )

    return carouselModel
}

/**
 * The when has no else branch, so a new PeekThroughSize subtype stops this from compiling until it
 * is mapped.
 */
fun PeekThroughSize.toPeekThroughSizeModel(): PeekThroughSizeModel {
    return when (this) {
        is PeekThroughSize.Fixed -> PeekThroughSizeModel.Fixed(value)
        is PeekThroughSize.Percentage -> PeekThroughSizeModel.Percentage(value)
    }
}
