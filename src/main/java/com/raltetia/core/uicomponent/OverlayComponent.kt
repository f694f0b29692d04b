/*
 * Draws a full-screen overlay as a tappable backdrop box that holds one styled column of child
 * components. The column's look comes from two steps run in order: updateTransitionData turns the
 * breakpoint's container properties into animated values during composition, and getModifier
 * chains those values into a modifier. Each child goes through Component with the same breakpoint,
 * state, event callback and window size, so nested components style themselves the same way.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.OverlayUiModel
import com.raltetia.core.uimodel.overflow

/**
 * Draws an overlay: the backdrop fills the screen in its colour and, where the overlay allows it,
 * a tap on it calls onBackdropClick; the container sits at the overlay's alignment in the style of
 * the breakpoint and holds the children in a column. Taps on the container stay there.
 */
@Composable
fun OverlayComponent(
    uiModel: OverlayUiModel,
    windowSize: DpSize,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    breakpoint: Int,
    onBackdropClick: () -> Unit,
    distributionContent: @Composable (DistributionUiModel, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered, so the style state survives recomposition. It starts at Normal, so the container
    // shows the breakpoint's own style and not uiModel.transitionProperty.
    val styleState = remember { mutableStateOf(StyleState.Normal) }
    // getOrNull gives null when the index is past the list, and the safe call gives null when
    // there are no overlay properties. In both cases the style has no sizes, margins, shadow or
    // background, and padding and offset are zero.
    val styleData = updateTransitionData(
        styleState = styleState.value,
        containerProperties = uiModel.overlayProperties
            ?.getOrNull(calculateIndex(breakpoint, uiModel.overlayProperties))?.default,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )
    // indication = null means no ripple shows. While allowBackdropToClose is false the clickable
    // is disabled, so a tap on the backdrop does nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(uiModel.backDropBackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = uiModel.allowBackdropToClose,
                onClick = onBackdropClick,
            ),
        contentAlignment = uiModel.overlayAlignment,
    ) {
        // The empty clickable comes before getModifier's margin padding, so it also covers the
        // margin area. A tap anywhere in the container, margin included, never reaches the
        // backdrop. This background comes after getModifier's final inner padding, so it fills
        // only the content area and is drawn over the style's own background.
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
                .then(getModifier(styleData, componentState.isDarkModeEnabled))
                .background(uiModel.backgroundColor ?: Color.Unspecified)
                .overflow(uiModel.overflow[calculateIndex(breakpoint, uiModel.overflow)], Orientation.Vertical),
        ) {
            // Children are stacked top to bottom in list order. breakpoint is passed on as their
            // breakpointIndex.
            uiModel.children.forEach { child ->
                Component(
                    model = child,
                    breakpointIndex = breakpoint,
                    componentState = componentState,
                    onEventSent = onEventSent,
                    windowSize = windowSize,
                    distributionContent = distributionContent,
                )
            }
        }
    }
}
