package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.PeekThroughSizeModel

/**
 * CarouselUiModel
 *
 * Represents the UI Model used to render a Carousel LayoutSchema Node
 */
data class CarouselUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    override val children: List<UiModel>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment.Vertical>>,
    val peekThroughSize: List<PeekThroughSizeUiModel>,
    val gaps: List<StatelessStyleUiModel<Dp>>?,
    val carouselProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : DistributionUiModel

internal fun CarouselModel.toCarouselUiModel(isDarkModeEnabled: Boolean): UiModel {
    // One entry per styling unit, index-aligned with containerProperties; a missing container
    // entry at an index leaves its shadows, borders and blurs null.
    val carouselCircularContainerProperties = properties?.mapIndexed { index, stylingUnit ->
        // The background is left out here; a background image is drawn by the wrapping box instead
        val general = stylingUnit.default.copy(background = null)
        transformStatelessStyleContainerProperties(
            properties = stylingUnit.copy(default = general),
            shadowProperties = containerProperties?.getOrNull(index)?.shadows,
            borderProperties = containerProperties?.getOrNull(index)?.borderPropertiesModels,
            blurProperties = containerProperties?.getOrNull(index)?.blurs,
            isDarkModeEnabled = isDarkModeEnabled
        )
    }
    // A background image on the first styling unit routes the carousel through a wrapping box; if
    // toBoxUiModel returns null, the plain carousel below is returned instead.
    if (properties?.firstOrNull()?.default?.background?.backgroundImage != null) {
        CarouselUiModel(
                properties = carouselCircularContainerProperties,
                children = children.map { it.toUiModel(isDarkModeEnabled) },
                viewableItems = settings.viewableItems,
                contentAlignments = containerProperties?.map {
                    // Without containerProperties the carousel falls back to a single top-aligned
                    // default.
                    StatelessStyleUiModel(
                        default = getVerticalAlignment(it.alignments.default),
                    )
                } ?: listOf(StatelessStyleUiModel(Alignment.Top)),
                peekThroughSize = settings.peekThroughSize.map { it.toModel() },
                gaps = containerProperties?.map { containerItem ->
                    // A unit without gaps keeps its place with no gap, so the list stays
                    // index-aligned with containerProperties.
                    StatelessStyleUiModel(
                        default = (containerItem.gaps?.default ?: 0f).dp,
                    )
                },
                carouselProperties = properties?.mapIndexed { index, block ->
                    transformStatelessStyleContainerProperties(
                        block,
                        containerProperties?.getOrNull(index)
                    )
                },
                transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
                    // Only a conditional style transition yields transition properties; any other
                    // kind gives null and a duration of 0.
                    transformColumnPropertiesNew(
                        properties = it.property,
                        containerProperty = it.containerProperty
                    )
                },
                transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration
                    ?: 0
            ).toBoxUiModel(
            generalPropertiesUiModel = carouselCircularContainerProperties!![0].default,
            backgroundPropertiesModel = properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
            isDarkModeEnabled = isDarkModeEnabled
        )?.let { return it }
    }

    // Same model as the boxed branch, but properties keep the stripped background, so no
    // background image is drawn.
    return CarouselUiModel(
        properties = carouselCircularContainerProperties,
        children = children.map { it.toUiModel(isDarkModeEnabled) },
        viewableItems = settings.viewableItems,
        contentAlignments = containerProperties?.map {
            StatelessStyleUiModel(
                default = getVerticalAlignment(it.alignments.default),
            )
        } ?: listOf(StatelessStyleUiModel(Alignment.Top)),
        peekThroughSize = settings.peekThroughSize.map { it.toModel() },
        gaps = containerProperties?.map { containerItem ->
            StatelessStyleUiModel(
                default = (containerItem.gaps?.default ?: 0f).dp,
            )
        },
        carouselProperties = properties?.mapIndexed { index, block ->
            transformStatelessStyleContainerProperties(
                block,
                containerProperties?.getOrNull(index)
            )
        },
        transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
            transformColumnPropertiesNew(
                properties = it.property,
                containerProperty = it.containerProperty
            )
        },
        transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration
            ?: 0
    )
}

/**
 * Exhaustive when: a new PeekThroughSizeModel subtype fails to compile until mapped here.
 */
private fun PeekThroughSizeModel.toModel() = when (this) {
    is PeekThroughSizeModel.Fixed -> PeekThroughSizeUiModel.Fixed(this.value)
    is PeekThroughSizeModel.Percentage -> PeekThroughSizeUiModel.Percentage(this.value)
}
