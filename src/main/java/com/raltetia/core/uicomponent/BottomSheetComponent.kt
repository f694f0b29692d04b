/*
 * Renders a bottom sheet as a vertical column of child components, choosing per-breakpoint
 * properties and falling back to the last entry when the index runs past the list.
 * BottomSheetComponent works out the breakpoint index, then either stacks a background image
 * component under the content in a Box or renders the content directly. BottomSheetContent
 * resolves the sheet's default style for that index through updateTransitionData and getModifier,
 * adds vertical overflow handling, and lays out each child with its own alignment and weight.
 * Children that resolve to a OneByOneUiModel go to the caller's content lambda, and all others go
 * through Component.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BlockStateUiModel
import com.raltetia.core.uimodel.BottomSheetUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.GeneralPropertiesUiModel
import com.raltetia.core.uimodel.OneByOneUiModel
import com.raltetia.core.uimodel.StatelessUiModel
import com.raltetia.core.uimodel.overflow

@Composable
internal fun BottomSheetComponent(
    uiModel: BottomSheetUiModel,
    breakpointIndex: Int,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    content: @Composable (DistributionUiModel, Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    // Falls back to the last available breakpoint when the requested one is out of range
    val breakpointIndexToAccess = if (breakpointIndex <= (uiModel.properties?.size ?: 0) - 1) {
        // For example, with three property entries a breakpointIndex of 1 stays 1, while 5 becomes
        // 2.
        breakpointIndex
    } else if (!uiModel.properties.isNullOrEmpty()) {
        (uiModel.properties?.size ?: 0) - 1
    } else {
        // Reached only when properties is null or empty, so every lookup by this index must
        // tolerate a missing entry.
        0
    }

    val backgroundImageUiModel = uiModel.backgroundImageUiModel
    if (backgroundImageUiModel != null) {
        // The Box is filled with backgroundColor, or with transparent when that is null. The image
        // component is emitted first so the sheet content draws on top of it.
        Box(
            modifier = modifier.then(Modifier.background(uiModel.backgroundColor ?: Color.Transparent)),
            contentAlignment = Alignment.TopStart,
        ) {
            // matchParentSize makes the image take the Box's size without changing how the Box is
            // measured. It receives the raw breakpointIndex rather than the clamped one.
            Component(
                model = backgroundImageUiModel,
                modifier = modifier.then(Modifier.matchParentSize()),
                breakpointIndex = breakpointIndex,
                componentState = componentState,
                onEventSent = onEventSent,
            )
            BottomSheetContent(
                uiModel = uiModel,
                breakpointIndexToAccess = breakpointIndexToAccess,
                breakpointIndex = breakpointIndex,
                content = content,
                componentState = componentState,
                onEventSent = onEventSent,
                modifier = modifier
            )
        }
    } else {
        BottomSheetContent(
            uiModel = uiModel,
            breakpointIndexToAccess = breakpointIndexToAccess,
            breakpointIndex = breakpointIndex,
            content = content,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = modifier
        )
    }
}

@Composable
private fun BottomSheetContent(
    uiModel: BottomSheetUiModel,
    breakpointIndexToAccess: Int,
    breakpointIndex: Int,
    content: @Composable (DistributionUiModel, Modifier) -> Unit,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing in this function assigns styleState, so updateTransitionData always receives
    // StyleState.Normal here.
    val styleState by remember { mutableStateOf(StyleState.Normal) }

    // getOrNull gives null when no entry exists for the index, and that null is passed on as
    // containerProperties.
    val defaultProperties = uiModel.bottomSheetProperties?.getOrNull(
        index = breakpointIndexToAccess
    )?.default

    val stylePropertyUIModel = updateTransitionData(
        styleState = styleState,
        containerProperties = defaultProperties,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )

    // The caller's modifier is applied first, then the resolved style, then the vertical overflow
    // behaviour for the chosen breakpoint.
    val columnModifier = modifier.then(
        getModifier(
            modifierData = stylePropertyUIModel,
            isDarkModeEnabled = componentState.isDarkModeEnabled
        )
    ).overflow(
        overflow = uiModel.overflow.get(breakpointIndexToAccess),
        orientation = Orientation.Vertical
    )

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = columnModifier
    ) {
        uiModel.children.forEach { child ->
            val wrappedChild = findWrappedChild(child)
            // For either model type, this collects the default general properties of each
            // breakpoint.
            val generalProperties: List<GeneralPropertiesUiModel?>? = when (wrappedChild) {
                is BlockStateUiModel -> wrappedChild.properties?.map { it.default }
                is StatelessUiModel -> wrappedChild.properties?.map { it.default }
            }

            // Each child is clamped against its own property count: a child with two entries and
            // breakpointIndex 4 uses index 1.
            val index = if (breakpointIndex <= (generalProperties?.size ?: 0) - 1) {
                breakpointIndex
            } else if (!generalProperties.isNullOrEmpty()) {
                (generalProperties?.size ?: 0) - 1
            } else {
                0
            }

            var componentModifier: Modifier = Modifier

            val alignSelfHorizontal = generalProperties?.getOrNull(index)?.alignSelfHorizontal
            if (alignSelfHorizontal != null) {
                // Inside the Column this per-child alignment overrides the column-wide
                // Alignment.Start.
                componentModifier = componentModifier.then(Modifier.align(alignSelfHorizontal))
            }

            val weight = generalProperties?.getOrNull(index)?.weight
            if (weight != null) {
                // A weighted child takes a share of the column's remaining vertical space in
                // proportion to its weight.
                componentModifier = componentModifier.then(Modifier.weight(weight.toFloat()))
            }

            if (wrappedChild is OneByOneUiModel) {
                // The lambda receives the model returned by findWrappedChild, while Component
                // below receives the original child.
                content.invoke(
                    wrappedChild,
                    componentModifier
                )
            } else {
                // content is passed as distributionContent so nested models can still reach the
                // caller's rendering lambda.
                Component(
                    model = child,
                    modifier = componentModifier,
                    breakpointIndex = breakpointIndex,
                    componentState = componentState,
                    distributionContent = content,
                    onEventSent = onEventSent
                )
            }
        }
    }
}
