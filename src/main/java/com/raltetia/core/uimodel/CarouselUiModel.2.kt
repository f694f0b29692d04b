package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.PeekThroughSizeModel

fun CarouselModel.toCarouselUiModel(isDarkModeEnabled: Boolean): UiModel {
    // One entry per styling unit, index-aligned with containerProperties; a missing container
    // entry at an index leaves its shadows, borders and blurs null.
    val carouselCircularContainerProperties = properties?.mapIndexed { index, stylingUnit ->
        // The background is left out here; a background image is drawn by the wrapping box instead
        val general = stylingUnit.default.copy(background = null)
        transformStatelessStyleContainerProperties(
            stylingBlock = stylingUnit.copy(default = general),
            shadows = containerProperties?.getOrNull(index)?.shadows,
            borderPropertiesModels = containerProperties?.getOrNull(index)?.borderPropertiesModels,
            blurs = containerProperties?.getOrNull(index)?.blurs,
            isDarkModeEnabled = isDarkModeEnabled
        )
    }
    // A background image on the first styling unit routes the carousel through a wrapping box; if
    // toBoxUiModel returns null, the plain carousel below is returned instead.
    if (properties?.firstOrNull()?.default?.background?.backgroundImage != null) {
        toBoxUiModel(
            uiModel = CarouselUiModel(
                properties = carouselCircularContainerProperties,
                children = children.map { it.toUiModel(isDarkModeEnabled) },
                viewableItems = settings.viewableItems,
                verticalAlignments = containerProperties?.map {
                    // Without containerProperties the carousel falls back to a single top-aligned
                    // default.
                    StatelessStyleUiModel(
                        default = getVerticalAlignment(default = it.alignments.default),
                    )
                } ?: listOf(StatelessStyleUiModel(Alignment.Top)),
                peekThroughSize = settings.peekThroughSize.map { it.toModel() },
                gaps = containerProperties?.mapNotNull { containerItem ->
                    containerItem.gaps?.let {
                        // Units without gaps are dropped, so this list can be shorter than
                        // containerProperties and lose index alignment.
                        StatelessStyleUiModel(
                            default = it.default.dp,
                        )
                    }
                },
                containerProperties = properties?.mapIndexed { index, block ->
                    transformStatelessStyleContainerProperties(
                        block,
                        containerProperties?.getOrNull(index)
                    )
                },
                propertiesTransition = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
                    // Only a conditional style transition yields transition properties; any other
                    // kind gives null and a duration of 0.
                    transformColumnPropertiesNew(
                        generalPropertiesModel = it.property,
                        containerStylingUnit = it.containerProperty
                    )
                },
                transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration
                    ?: 0
            ),
            generalPropertiesUiModel = carouselCircularContainerProperties!![0].default,
            backgroundModel = properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
            isDarkModeEnabled = isDarkModeEnabled
        )?.let { return it }
    }

    // Same model as the boxed branch, but properties keep the stripped background, so no
    // background image is drawn.
    return CarouselUiModel(
        properties = carouselCircularContainerProperties,
        children = children.map { it.toUiModel(isDarkModeEnabled) },
        viewableItems = settings.viewableItems,
        verticalAlignments = containerProperties?.map {
            StatelessStyleUiModel(
                default = getVerticalAlignment(default = it.alignments.default),
            )
        } ?: listOf(StatelessStyleUiModel(Alignment.Top)),
        peekThroughSize = settings.peekThroughSize.map { it.toModel() },
        gaps = containerProperties?.mapNotNull { containerItem ->
            containerItem.gaps?.let {
                StatelessStyleUiModel(
                    default = it.default.dp,
                )
            }
        },
        containerProperties = properties?.mapIndexed { index, block ->
            transformStatelessStyleContainerProperties(
                block,
                containerProperties?.getOrNull(index)
            )
        },
        propertiesTransition = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
            transformColumnPropertiesNew(
                generalPropertiesModel = it.property,
                containerStylingUnit = it.containerProperty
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
