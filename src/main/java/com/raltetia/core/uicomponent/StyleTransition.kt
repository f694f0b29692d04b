/*
 * Turns a container's style into animated Compose state, and that state into a modifier.
 * updateTransitionData picks the Normal or Transitioned properties and wraps each value in a
 * State. Sizes, fractions, rotation, blur and a set background colour tween over the given
 * duration, while margin, offset, padding, shadow and border switch at once. getModifier reads
 * those values and builds one modifier chain, with a single shape shared by the background and the
 * border. It must run after updateTransitionData has produced the data in composition.
 */
package com.raltetia.core.uicomponent

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.raltetia.core.uimodel.BorderUiModel
import com.raltetia.core.uimodel.ContainerPropertiesUiModel
import com.raltetia.core.uimodel.coloredShadow
import com.raltetia.core.uimodel.color
import com.raltetia.core.uimodel.getUiThemeColor
import com.raltetia.core.uimodel.multiDimensionalBorder

/**
 * Which style a container shows: its own (Normal) or its transition style (Transitioned).
 */
enum class StyleState { Normal, Transitioned }

/**
 * Zero padding, used both for a missing margin and for missing inner padding.
 */
private val NoPadding = PaddingValues(0.dp)

/**
 * The container's style as animated values: the style of styleState, reached from the one shown
 * before over transitionDuration milliseconds. Unset sizes stay unspecified and change at once;
 * unset fractions, rotation and blur are 0.
 */
@Composable
fun updateTransitionData(
    styleState: StyleState,
    containerProperties: ContainerPropertiesUiModel?,
    transitionProperty: ContainerPropertiesUiModel?,
    isDarkModeEnabled: Boolean,
    transitionDuration: Int,
): ModifierData {
    // A Transitioned state with no transition style falls back to the container's own properties,
    // so such a container keeps one look in both states.
    val target = if (styleState == StyleState.Transitioned && transitionProperty != null) {
        transitionProperty
    } else {
        containerProperties
    }
    // The colour is resolved for the colour mode before any animation. A missing colour at any
    // step gives Unspecified.
    val background = target?.backgroundColor?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified
    return ModifierData(
        margin = rememberUpdatedState(target?.margin ?: NoPadding),
        offset = rememberUpdatedState(target?.offset ?: DpOffset.Zero),
        minWidth = animatedDp(target?.minWidth, transitionDuration),
        minHeight = animatedDp(target?.minHeight, transitionDuration),
        maxWidth = animatedDp(target?.maxWidth, transitionDuration),
        maxHeight = animatedDp(target?.maxHeight, transitionDuration),
        fixWidth = animatedDp(target?.fixedWidth, transitionDuration),
        fixHeight = animatedDp(target?.fixedHeight, transitionDuration),
        percentageWidth = animatedFloat(target?.percentWidth, transitionDuration),
        percentageHeight = animatedFloat(target?.percentHeight, transitionDuration),
        width = animatedFloat(target?.width, transitionDuration),
        height = animatedFloat(target?.height, transitionDuration),
        shadow = target?.shadow,
        border = target?.border,
        blurRadius = animatedFloat(target?.blurRadius, transitionDuration),
        backgroundColor = if (background == Color.Unspecified) {
            // An unset colour is not animated. Moving between the two branches drops one state and
            // starts the other, and an animate*AsState call begins at its first target. So a
            // colour that goes from unset to red shows red at once instead of fading in.
            rememberUpdatedState(background)
        } else {
            animateColorAsState(background, tween(transitionDuration))
        },
        padding = rememberUpdatedState(target?.padding ?: NoPadding),
        rotation = animatedFloat(target?.rotateZ, transitionDuration),
    )
}

/**
 * Dp.Unspecified is kept out of the tween by holding it as plain state. A size that goes from
 * unset to 100.dp therefore appears at 100.dp at once, and only later changes between set sizes
 * animate.
 */
@Composable
private fun animatedDp(value: Dp?, duration: Int): State<Dp> {
    val target = value ?: Dp.Unspecified
    return if (target.isSpecified) animateDpAsState(target, tween(duration)) else rememberUpdatedState(target)
}

/**
 * Null becomes 0f, and getModifier reads 0 as "not set". A rotation going from 45 to unset turns
 * back to 0 over the duration, and it only stops being applied once it reaches exactly 0.
 */
@Composable
private fun animatedFloat(value: Float?, duration: Int): State<Float> =
    animateFloatAsState(value ?: 0f, tween(duration))

/**
 * The modifier for a container's style, in the order of transformContainerProperties: margin,
 * offset, sizes, rotation, shadow, background in the border's shape, border, blur, padding. A
 * width or height of 1 fills the parent; a fraction fills that part of it.
 */
fun getModifier(modifierData: ModifierData, isDarkModeEnabled: Boolean): Modifier {
    // Margin is the outermost padding, so it stays outside the shadow, background and border. An
    // unspecified minimum or maximum leaves that bound open.
    var modifier: Modifier = Modifier
        .padding(modifierData.margin)
        .offset(modifierData.offset.x, modifierData.offset.y)
        .widthIn(modifierData.minWidth, modifierData.maxWidth)
        .heightIn(modifierData.minHeight, modifierData.maxHeight)
    // Size modifiers chained after this one must fit inside the width it fixes. A width fraction
    // here therefore outweighs the fixWidth and percentageWidth below. For example, a width of 0.5
    // on a 400.dp parent fixes 200.dp even when fixWidth is 300.dp.
    if (modifierData.width > 0f) modifier = modifier.fillMaxWidth(modifierData.width)
    if (modifierData.height > 0f) modifier = modifier.fillMaxHeight(modifierData.height)
    if (modifierData.fixWidth.isSpecified) modifier = modifier.width(modifierData.fixWidth)
    if (modifierData.fixHeight.isSpecified) modifier = modifier.height(modifierData.fixHeight)
    if (modifierData.percentageWidth > 0f) modifier = modifier.fillMaxWidth(modifierData.percentageWidth)
    if (modifierData.percentageHeight > 0f) modifier = modifier.fillMaxHeight(modifierData.percentageHeight)
    // Rotation comes before shadow, background and border, so all of them turn with the container.
    if (modifierData.rotation != 0f) modifier = modifier.rotate(modifierData.rotation)
    // The shadow is added before the background, so the background is drawn over it.
    modifierData.shadow?.let {
        modifier = modifier.coloredShadow(
            color = it.color.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
            blurRadius = it.blurRadius,
            offsetY = it.offset.y,
            offsetX = it.offset.x,
            spread = it.spreadRadius,
        )
    }
    // The shape is worked out once, so the fill and the stroke get the same corners. With no
    // border the background is a plain rectangle.
    val shape = modifierData.border.shape()
    modifier = modifier.background(modifierData.backgroundColor, shape)
    modifierData.border?.let {
        modifier = modifier.multiDimensionalBorder(
            strokeWidths = it.borderWidth,
            color = it.borderColor.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
            cornerRadiusDp = it.borderRadius,
            strokeStyle = it.borderStyle,
            shape = shape,
        )
    }
    // blurRadius is a plain float read as dp. 0 or below adds no blur.
    if (modifierData.blurRadius > 0f) modifier = modifier.blur(modifierData.blurRadius.dp)
    // Inner padding comes last, so it sits inside the border and background and only insets the
    // content.
    return modifier.padding(modifierData.padding)
}

/**
 * The border's shape: rounded on all corners, or on the top ones only.
 */
private fun BorderUiModel?.shape(): Shape =
    when {
        // A zero or negative radius gives square corners even when useTopCornerRadius is set.
        this == null || borderRadius <= 0.dp -> RectangleShape
        // Only the top corners are rounded. The bottom ones stay square.
        useTopCornerRadius -> RoundedCornerShape(topStart = borderRadius, topEnd = borderRadius)
        else -> RoundedCornerShape(borderRadius)
    }
