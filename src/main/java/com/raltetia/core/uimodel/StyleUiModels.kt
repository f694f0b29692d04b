/*
 * Holds the small value types the UI models share. These are the enums for overflow, border style,
 * text transform and direction, light and dark colour and address pairs, shadow and border
 * settings, bound text, peek-through sizes, distribution transitions and a button's response.
 * toTransitionUiModel is the one mapper here.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import com.raltetia.core.model.layout.TransitionModel
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.ui.ResponseOptionProvider

/**
 * How a container treats content larger than itself.
 */
enum class OverflowUiModel { Visible, Hidden, Clip, Scroll, Auto }

enum class BorderStyleUiModel { Solid, Dashed }

enum class TextTransformUiModel { Capitalize, UpperCase, Lowercase, None }

enum class ProgressionDirectionUiModel { Forward, Backward }

/**
 * A colour for light and for dark mode, as colour strings.
 */
data class ThemeColorUiModel(val light: String?, val dark: String?)

/**
 * An image address for light and for dark mode.
 */
data class ThemeUrlUiModel(val light: String, val dark: String?)

/**
 * The colour is resolved for the mode only when drawn, in getModifier. The offset's x and y move
 * the shadow, and the spread is a plain float.
 */
data class ShadowUiModel(
    val color: ThemeColorUiModel,
    val blurRadius: Dp,
    val spreadRadius: Float,
    val offset: DpOffset,
)

/**
 * The border widths go to multiDimensionalBorder as strokeWidths. useTopCornerRadius matters only
 * when borderRadius is above zero.
 */
data class BorderUiModel(
    val borderColor: ThemeColorUiModel,
    val borderRadius: Dp,
    val borderWidth: List<Float>,
    val borderStyle: BorderStyleUiModel,
    val useTopCornerRadius: Boolean,
)

/**
 * A text's content: a plain value, a state bound at draw time, or nothing.
 */
sealed interface BindDataUiModel {
    data class Value(val text: String) : BindDataUiModel

    data class State(val state: BindStateUiModel) : BindDataUiModel

    /**
     * Undefined is a single object, so it is the same value wherever it is used.
     */
    object Undefined : BindDataUiModel
}

sealed interface PeekThroughSizeUiModel {
    data class Fixed(val value: Float) : PeekThroughSizeUiModel

    data class Percentage(val value: Float) : PeekThroughSizeUiModel
}

/**
 * How a distribution moves from one offer to the next.
 */
sealed interface TransitionUiModel {
    data class FadeInOut(val duration: Int) : TransitionUiModel
}

/**
 * The when has no else, so it compiles only while every transition kind has a branch. A new kind
 * needs one here.
 */
fun TransitionModel.toTransitionUiModel(): TransitionUiModel =
    when (this) {
        is TransitionModel.FadeInOut -> TransitionUiModel.FadeInOut(duration)
    }

/**
 * The response a button sends when selected.
 */
data class ResponseOptionUiModel(
    override val responseOption: ResponseOption,
) : ResponseOptionProvider
