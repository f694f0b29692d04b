/*
 * Renders a row container from a RowUiModel and lays out its children inside it. The breakpoint
 * index is first clamped to the row's defined properties. That index then selects state-dependent
 * row styling, horizontal arrangement and vertical alignment. Each child is drawn through
 * Component with its own vertical alignment and weight modifiers, taken from the child's default
 * block properties. Children receive the caller's unclamped breakpoint index and clamp it against
 * their own lists.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BlockStateUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.RowUiModel
import com.raltetia.core.uimodel.StatelessUiModel
import com.raltetia.core.uimodel.getStateBlockElement
import com.raltetia.core.uimodel.overflow

@Composable
internal fun RowComponent(
    uiModel: RowUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (BaseContract.Event) -> Unit,
    distributionContent: @Composable (
        uiModel: DistributionUiModel,
        componentModifier: Modifier,
    ) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fall back to the last defined breakpoint when the requested one is out of range
    val rowBreakpointIndex = if (breakpointIndex <= uiModel.properties.orEmpty().lastIndex) {
        breakpointIndex
    } else if (!uiModel.properties.isNullOrEmpty()) {
        // For example, three property entries and breakpointIndex 5 resolve to index 2.
        uiModel.properties.orEmpty().lastIndex
    } else {
        // Reached only when properties is null or empty, so later lookups use index 0.
        0
    }
    // Each block is cached per pseudo-state, clamped breakpoint and model, so it is recomputed only
    // when hover/press state, breakpoint or uiModel changes.
    val rowProps = remember(pseudoState, rowBreakpointIndex, uiModel) {
        getStateBlockElement(
            pseudoState,
            rowBreakpointIndex,
            uiModel.rowProperties
        )
    }
    // A null result from getStateBlockElement falls back to the default block at the clamped
    // index; verticalAlignment below follows the same pattern.
    val horizontalArrangement = remember(pseudoState, rowBreakpointIndex, uiModel) {
        getStateBlockElement(
            pseudoState,
            rowBreakpointIndex,
            uiModel.horizontalArrangements
        ) ?: uiModel.horizontalArrangements[rowBreakpointIndex].default
    }
    val verticalAlignment = remember(pseudoState, rowBreakpointIndex, uiModel) {
        getStateBlockElement(
            pseudoState,
            rowBreakpointIndex,
            uiModel.verticalAlignments
        ) ?: uiModel.verticalAlignments[rowBreakpointIndex].default
    }

    // When groupDescendants is set, child semantics merge into this node so accessibility services
    // treat the row as one element.
    val accessibilityModifier = if (uiModel.groupDescendants) Modifier.semantics(
        mergeDescendants = true
    ) {} else Modifier

    // Remembered across recompositions and starting at Normal; its value, rowProps, dark mode and
    // the transition settings feed updateTransitionData, whose result getModifier turns into the
    // styled modifier.
    val styleState = remember { mutableStateOf(StyleState.Normal) }
    val animationData = updateTransitionData(
        styleState = styleState.value,
        containerProperties = rowProps,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration
    )

    // The caller's modifier comes first, then merged semantics, the animated style and horizontal
    // overflow handling for the clamped breakpoint.
    Row(
        modifier
            .then(accessibilityModifier)
            .then(getModifier(animationData, componentState.isDarkModeEnabled))
            .overflow(uiModel.overflow[rowBreakpointIndex], Orientation.Horizontal),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        uiModel.children.forEach { childModel ->
            val blockLayoutProps = when (val it = findWrappedChild(childModel)) {
                is BlockStateUiModel -> it.properties?.map { blockProps -> blockProps.default }
                is StatelessUiModel -> it.properties?.map { blockProps -> blockProps.default }
            }
            // Same clamping as the row, but against the child's own default properties, so a child
            // with fewer breakpoints keeps using its last one.
            val blockLayoutIndex = if (breakpointIndex <= blockLayoutProps.orEmpty().lastIndex) {
                breakpointIndex
            } else if (!blockLayoutProps.isNullOrEmpty()) {
                blockLayoutProps.lastIndex
            } else {
                0
            }

            val blockModifier = Modifier
                .run {
                    // align here is the Row scope's vertical alignment and is added only when the
                    // child defines alignSelfVertical.
                    blockLayoutProps?.getOrNull(blockLayoutIndex)?.alignSelfVertical?.let {
                        this.then(align(it))
                    } ?: this
                }
                .run {
                    // getOrNull yields null for an empty list, so a child without properties gets
                    // no weight and the modifier stays unchanged.
                    blockLayoutProps?.getOrNull(blockLayoutIndex)?.weight?.let {
                        this.then(Modifier.weight(it))
                    } ?: this
                }

            // The original breakpointIndex is passed on, not blockLayoutIndex, leaving each child
            // to resolve its own breakpoint.
            Component(
                model = childModel,
                breakpointIndex = breakpointIndex,
                componentState = componentState,
                modifier = blockModifier,
                distributionContent = distributionContent,
                onEventSent = onEventSent,
                windowSize = windowSize,
                pseudoState = pseudoState
            )
        }
    }
}
