/*
 * Renders a box layout model as a Compose Box that stacks its children. The breakpoint index is
 * first clamped to the model's property list. That index then selects the pseudo-state style block
 * and the content alignment, and the style passes through updateTransitionData and getModifier
 * before the vertical overflow handling is applied. Each child's own default properties, read at a
 * separately clamped index, can add a per-child alignment, built by getBoxContentAlignment, and
 * matchParentSize before the child is drawn by Component.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BlockStateUiModel
import com.raltetia.core.uimodel.BoxUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.StatelessUiModel
import com.raltetia.core.uimodel.getStateBlockElement
import com.raltetia.core.uimodel.overflow

@Composable
internal fun BoxComponent(
    uiModel: BoxUiModel,
    breakpointIndex: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier,
    distributionContent: @Composable ((DistributionUiModel, Modifier) -> Unit)? = null
) {
    val properties = uiModel.properties
    // Keeps the index inside the properties list: with three entries (lastIndex 2), breakpoint 4
    // becomes 2, while null or empty properties always give 0.
    val index: Int = if (breakpointIndex <= (properties?.lastIndex ?: 0)) {
        breakpointIndex
    } else {
        if (properties.isNullOrEmpty()) {
            0
        } else {
            properties.lastIndex
        }
    }

    // Recomputed when the pseudo state, the clamped index or uiModel changes.
    val contentProperties = remember(pseudoState, index, uiModel) {
        getStateBlockElement(
            pseudoState = pseudoState,
            breakpointIndexToAccess = index,
            stateBlock = uiModel.boxProperties
        )
    }
    // Falls back to TopStart when the state block has no alignment for this pseudo state and
    // index.
    val alignments = remember(pseudoState, index, uiModel) {
        getStateBlockElement(
            pseudoState = pseudoState,
            breakpointIndexToAccess = index,
            stateBlock = uiModel.alignments
        ) ?: Alignment.TopStart
    }

    // Merges the children's semantics into one accessibility node
    val accessibilityModifier = if (uiModel.groupDescendants) {
        Modifier
            .semantics(mergeDescendants = true) {}
    } else {
        Modifier
    }
    // Remembered so the style state survives recomposition; its value drives which style
    // updateTransitionData produces.
    val styleState = remember {
        mutableStateOf(StyleState.Normal)
    }
    val updatedProperty = updateTransitionData(
        styleState = styleState.value,
        containerProperties = contentProperties,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration
    )

    // Uses the same clamped index as the style and alignment lookups.
    val overflow = uiModel.overflow[index]

    // Order matters: the caller's modifier comes first, then semantics merging, then the styled
    // modifier, and overflow is applied last.
    Box(
        modifier = modifier
            .then(accessibilityModifier)
            .then(
                getModifier(
                    modifierData = updatedProperty,
                    isDarkModeEnabled = componentState.isDarkModeEnabled
                )
            )
            .overflow(
                overflow = overflow,
                orientation = Orientation.Vertical
            ),
        contentAlignment = alignments
    ) {
        uiModel.children.forEach { childrenUiModel ->
            val defaultProperties = findWrappedChild(childrenUiModel).let {
                when (it) {
                    is BlockStateUiModel -> it.properties?.map { p -> p.default }
                    is StatelessUiModel -> it.properties?.map { p -> p.default }
                }
            }

            // Clamps against the child's own list, but the zero fallback checks the parent's
            // properties. For example, a child lastIndex of 1 with breakpoint 3 gives 1 when the
            // parent has properties and 0 when it has none.
            val childIndex = if (breakpointIndex <= (defaultProperties?.lastIndex ?: 0)) {
                breakpointIndex
            } else {
                if (properties.isNullOrEmpty()) {
                    0
                } else {
                    (defaultProperties?.lastIndex ?: 0)
                }
            }
            var childModifier: Modifier = Modifier
            // getOrNull returns null for an index past the child's list, so a missing entry adds
            // no alignment.
            defaultProperties?.getOrNull(childIndex)?.alignSelfVertical?.let { childAlignment ->
                childModifier = childModifier.then(
                    Modifier.align(getBoxContentAlignment(alignments, childAlignment))
                )
            }
            if (defaultProperties?.getOrNull(childIndex)?.matchParentSize == true) {
                childModifier = childModifier.then(Modifier.matchParentSize())
            }
            Component(
                model = childrenUiModel,
                breakpointIndex = breakpointIndex,
                componentState = componentState,
                modifier = childModifier,
                distributionContent = distributionContent,
                onEventSent = onEventSent
            )
        }
    }
}

/**
 * Keeps the parent's horizontal position (center, end, or start for anything else) and replaces
 * only the vertical part with the child's. For example, parent BottomEnd with CenterVertically
 * gives CenterEnd, and any vertical value other than CenterVertically or Bottom gives the top row.
 */
private fun getBoxContentAlignment(
    parentArrangement: Alignment,
    childAlignment: Alignment.Vertical
): Alignment {
    return when {
        parentArrangement == Alignment.TopCenter ||
            parentArrangement == Alignment.Center ||
            parentArrangement == Alignment.BottomCenter -> {
            when (childAlignment) {
                Alignment.CenterVertically -> Alignment.Center
                Alignment.Bottom -> Alignment.BottomCenter
                else -> Alignment.TopCenter
            }
        }

        parentArrangement == Alignment.TopEnd ||
            parentArrangement == Alignment.CenterEnd ||
            parentArrangement == Alignment.BottomEnd -> {
            when (childAlignment) {
                Alignment.CenterVertically -> Alignment.CenterEnd
                Alignment.Bottom -> Alignment.BottomEnd
                else -> Alignment.TopEnd
            }
        }
        else -> {
            when (childAlignment) {
                Alignment.CenterVertically -> Alignment.CenterStart
                Alignment.Bottom -> Alignment.BottomStart
                else -> Alignment.TopStart
            }
        }
    }
}
