/*
 * Settings for carousel and grouped distributions, plus the image scale types. Peek-through size
 * is sealed, so a size is either fixed or a percentage, never both.
 */
package com.raltetia.core.model.layout

data class CarouselSettingsModel(
    val viewableItems: List<Int>,
    val peekThroughSize: List<PeekThroughSizeModel>,
)

sealed class PeekThroughSizeModel {
    data class Fixed(val value: Float) : PeekThroughSizeModel()
    data class Percentage(val value: Float) : PeekThroughSizeModel()
}

data class GroupedSettingsModel(
    val viewableItems: List<Int>,
    val transition: TransitionModel,
)

/**
 * How one offer gives way to the next.
 */
sealed class TransitionModel {
    /**
     * The only transition kind, so a when over TransitionModel needs one branch.
     */
    data class FadeInOut(val duration: Int) : TransitionModel()
}

enum class ImageScaleTypeModel { Crop, Fit, Fill }
