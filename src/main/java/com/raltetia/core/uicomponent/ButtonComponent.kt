/*
 * Renders a clickable button as a Row whose container style and each child's layout follow the
 * current breakpoint and the press, focus and hover state. One MutableInteractionSource is shared
 * by the clickable, hoverable and focusable modifiers. Its three state flags form a PseudoState,
 * which picks the container's style block. updateTransitionData and getModifier then turn that
 * block into the Row's styling. For each child, per-breakpoint properties are unwrapped and
 * indexed, and the first present state among pressed, focused, hovered and default sets its
 * alignment and weight before Component draws it.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BlockStateUiModel
import com.raltetia.core.uimodel.ButtonUiModelContract
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.GeneralPropertiesUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.StatelessUiModel
import com.raltetia.core.uimodel.getStateBlockElement

@Composable
fun ButtonComponent(
    uiModel: ButtonUiModelContract,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    ignoreChildrenForAccessibility: Boolean = false,
) {
    // Clamp the breakpoint index to the available properties
    val index = if (breakpointIndex < (uiModel.properties?.size ?: 0)) {
        breakpointIndex
    } else if (uiModel.properties?.isNotEmpty() == true) {
        // With three entries and breakpointIndex 5, the first branch fails and this picks 2, the
        // last entry; a null or empty list falls through to 0.
        uiModel.properties?.size?.minus(1) ?: 0
    } else {
        0
    }

    // remember keeps one interaction source across recompositions, so the press, focus and hover
    // interactions collected below are not lost on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Each flag is read as Compose state, so any change in press, focus or hover recomposes this
    // function.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()

    // Keyed on the three flags, so a new PseudoState is built only when one of them changes, which
    // in turn rekeys the style lookup below.
    val pseudoState = remember(isPressed, isFocused, isHovered) {
        PseudoState(isPressed, isFocused, isHovered)
    }

    // Recomputed when the pseudo state, the clamped index or the button properties change.
    val buttonProperties = remember(pseudoState, index, uiModel.buttonProperties) {
        getStateBlockElement(pseudoState, index, uiModel.buttonProperties)
    }

    // Starts at Normal and is kept across recompositions by remember.
    val styleState = remember { mutableStateOf(StyleState.Normal) }

    // Receives the resolved container style together with the transition property, duration and
    // dark mode flag; the result feeds getModifier on the Row.
    val transitionState = updateTransitionData(
        styleState = styleState.value,
        containerProperties = buttonProperties,
        transitionProperty = uiModel.transitionProperty,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration
    )

    // Both lists are read at the clamped index with get, so each needs an entry at that index or
    // the lookup throws.
    val alignment = uiModel.horizontalArrangements.get(index).default
    val verticalAlignment = uiModel.verticalAlignments.get(index).default

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = { onClicked() }
            )
            .hoverable(interactionSource = interactionSource)
            .focusable(interactionSource = interactionSource)
            .then(
                getModifier(
                    transitionState,
                    componentState.isDarkModeEnabled
                )
            ),
        horizontalArrangement = alignment,
        verticalAlignment = verticalAlignment,
    ) {
        // Each child is unwrapped only to read its state blocks; Component still receives the
        // original model.
        uiModel.children.forEach {
            val unWrapChild = findWrappedChild(it)
            val pressedPropertiesList = mutableListOf<GeneralPropertiesUiModel?>()
            val focussedPropertiesList = mutableListOf<GeneralPropertiesUiModel?>()
            val hoveredPropertiesList = mutableListOf<GeneralPropertiesUiModel?>()
            // For a StatelessUiModel the pressed, focussed and hovered lists stay empty, so only
            // the default can apply; null properties make defaultPropertiesList null.
            val defaultPropertiesList = when (unWrapChild) {
                is BlockStateUiModel -> {
                    // While mapping defaults, the pressed, focussed and hovered lists collect one
                    // entry per breakpoint, null where that state is missing.
                    unWrapChild.properties?.map { stateBlockProperties ->
                        pressedPropertiesList.add(stateBlockProperties.pressed)
                        focussedPropertiesList.add(stateBlockProperties.focussed)
                        hoveredPropertiesList.add(stateBlockProperties.hovered)
                        stateBlockProperties.default
                    }
                }
                is StatelessUiModel -> unWrapChild.properties?.map { stateBlockProperties ->
                    stateBlockProperties.default
                }
            }
            // Example: a child with two entries and breakpointIndex 4 gets 1 when the button's own
            // properties are non-empty, otherwise 0.
            val pseudoIndex = if (breakpointIndex < (defaultPropertiesList?.size ?: 0)) {
                breakpointIndex
            } else if (uiModel.properties?.isNotEmpty() == true) {
                defaultPropertiesList?.size?.minus(1) ?: 0
            } else {
                0
            }
            // getOrNull turns a missing breakpoint into null instead of throwing.
            val pressedProperties: GeneralPropertiesUiModel? =
                pressedPropertiesList.getOrNull(pseudoIndex)
            val focussedProperties: GeneralPropertiesUiModel? =
                focussedPropertiesList.getOrNull(pseudoIndex)
            val hoveredProperties: GeneralPropertiesUiModel? =
                hoveredPropertiesList.getOrNull(pseudoIndex)

            // Priority is pressed, then focused, then hovered; a set flag with no entry falls
            // through, so pressed and hovered with only hovered properties yields the hovered
            // ones.
            val properties = when {
                isPressed && pressedProperties != null -> pressedProperties
                isFocused && focussedProperties != null -> focussedProperties
                isHovered && hoveredProperties != null -> hoveredProperties
                else -> defaultPropertiesList?.getOrNull(pseudoIndex)
            }

            // Each step falls back to a bare Modifier when its value is null, so a missing
            // alignment or weight adds nothing.
            val cellModifier = Modifier
                .then(
                    properties?.alignSelfVertical?.let { align ->
                        Modifier.align(align)
                    } ?: Modifier
                )
                .then(
                    properties?.weight?.let { weight ->
                        Modifier.weight(weight.toFloat())
                    } ?: Modifier
                )
                .then(
                    if (ignoreChildrenForAccessibility) {
                        // Applied only when the caller sets ignoreChildrenForAccessibility.
                        Modifier.semantics {
                            hideFromAccessibility()
                        }
                    } else {
                        Modifier
                    }
                )
            // The child gets the unclamped breakpointIndex and a pseudo state built from the same
            // three flags, so it can style itself for the button's press, focus and hover.
            Component(
                model = it,
                componentState = componentState,
                breakpointIndex = breakpointIndex,
                windowSize = windowSize,
                modifier = cellModifier,
                onEventSent = onEventSent,
                pseudoState = PseudoState(isPressed, isFocused, isHovered),
            )
        }
    }
}
