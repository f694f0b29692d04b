/*
 * Renders a column container whose layout is resolved per breakpoint and pseudo state from a
 * ColumnUiModel. The incoming breakpoint index is first clamped to the column's property list.
 * That clamped index then selects container properties, horizontal alignment, vertical arrangement
 * and overflow, each cached with remember until its keys change. Style data from
 * updateTransitionData joins the column's modifier chain. Each child then gets its own alignment
 * and weight, taken from its unwrapped model at the breakpoint, and is drawn through Component.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize

import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BlockStateUiModel
import com.raltetia.core.uimodel.ColumnUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.GeneralPropertiesUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.StatelessUiModel
import com.raltetia.core.uimodel.getStateBlockElement
import com.raltetia.core.uimodel.overflow

@Composable
@Suppress("LongParameterList")
internal fun ColumnComponent(
    uiModel: ColumnUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (BaseContract.Event) -> Unit,
    distributionContent: @Composable (DistributionUiModel, Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamp the breakpoint index to the available column properties
    val breakpointIndexRemembered = remember(breakpointIndex, uiModel) {
        // Keeps the index in range: with three column properties, index 1 stays 1 and index 5
        // becomes 2, while a null or empty list gives 0.
        when {
            breakpointIndex <= (uiModel.columnProperties?.size ?: 0) - 1 -> breakpointIndex
            !uiModel.columnProperties.isNullOrEmpty() -> (uiModel.columnProperties?.size ?: 0) - 1
            else -> 0
        }
    }
    // Recomputed when the pseudo state, clamped breakpoint or uiModel changes.
    val containerProperties = remember(pseudoState, breakpointIndexRemembered, uiModel) {
        getStateBlockElement(
            pseudoState,
            breakpointIndexRemembered,
            uiModel.columnProperties,
        )
    }
    // The fallback indexes horizontalAlignments directly, so that list needs an entry at the
    // clamped index or the lookup throws.
    val alignmentRemembered = remember(pseudoState, breakpointIndexRemembered, uiModel) {
        getStateBlockElement(pseudoState, breakpointIndexRemembered, uiModel.horizontalAlignments)
            ?: uiModel.horizontalAlignments[breakpointIndexRemembered].default
    }
    // Resolved like the alignment, with the same requirement that verticalArrangements has an
    // entry at the clamped index.
    val verticalArrangement = remember(pseudoState, breakpointIndexRemembered, uiModel) {
        getStateBlockElement(
            pseudoState,
            breakpointIndexRemembered,
            uiModel.verticalArrangements,
        )
            ?: uiModel.verticalArrangements[breakpointIndexRemembered].default
    }

    val semanticsModifier: Modifier = when {
        // Merge descendant semantics so the column is exposed as a single node
        uiModel.groupDescendants -> Modifier.semantics(mergeDescendants = true) {}
        else -> Modifier
    }

    val styleState = remember { mutableStateOf(StyleState.Normal) }

    val styleData = updateTransitionData(
        styleState = styleState.value,
        containerProperties = containerProperties,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )

    // Order of the chain: caller modifier first, then semantics, then the transition style, and
    // overflow last, applied along the vertical axis.
    val finalModifier = modifier
        .then(semanticsModifier)
        .then(getModifier(styleData, componentState.isDarkModeEnabled))
        .overflow(
            uiModel.overflow[breakpointIndexRemembered],
            orientation = Orientation.Vertical,
        )

    Column(
        modifier = finalModifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = alignmentRemembered,
    ) {
        // align and weight are column-scope modifiers, so each child's modifier is built here
        // inside the Column content.
        uiModel.children.forEach { child ->
            val containerUiModels: List<GeneralPropertiesUiModel>? = when (val wrappedChild = findWrappedChild(child)) {
                is BlockStateUiModel -> wrappedChild.properties?.map { it.default }
                is StatelessUiModel -> wrappedChild.properties?.map { it.default }
            }
            // For a child with two default entries, breakpoint 1 gives index 1; getOrNull below
            // returns null for an index past the list or of -1, leaving the modifier unchanged.
            val index = when {
                breakpointIndex <= (containerUiModels?.size ?: 0) - 1 -> breakpointIndex
                uiModel.properties?.isNotEmpty() == true -> (containerUiModels?.size ?: 0) - 1
                else -> 0
            }
            var childModifier: Modifier = Modifier
            containerUiModels?.getOrNull(index)?.alignSelfHorizontal?.let {
                childModifier = childModifier.then(Modifier.align(it))
            }
            containerUiModels?.getOrNull(index)?.weight?.let {
                childModifier = childModifier.then(Modifier.weight(it))
            }
            // The child receives the unclamped breakpointIndex along with the shared pseudo state,
            // event callback and distribution renderer.
            Component(
                model = child,
                windowSize = windowSize,
                pseudoState = pseudoState,
                modifier = childModifier,
                breakpointIndex = breakpointIndex,
                componentState = componentState,
                distributionContent = distributionContent,
                onEventSent = onEventSent,
            )
        }
    }
}
