package com.raltetia.core.uimodel

/**
 * What the components read of the placement while drawing: the offer shown, how many there are,
 * how many show at once per breakpoint, the breakpoints and the colour mode.
 */
data class ComponentState(
    val currentOffer: Int,
    val totalOffer: Int,
    val viewableItems: List<Int>,
    val breakpoints: Map<BreakPointUiModel, Int>,
    val isDarkModeEnabled: Boolean,
)

/**
 * The interaction states a component is in; the styles of the first one that holds are used.
 */
data class PseudoState(
    val isPressed: Boolean = false,
    val isFocused: Boolean = false,
    val isHovered: Boolean = false,
    val isDisabled: Boolean = false,
)

/**
 * The number of offers shown at once at this breakpoint; past the end of the list the last entry
 * holds, and with no entry one offer shows.
 */
fun getViewableItems(breakpointIndex: Int, viewableItems: List<Int>): Int =
    viewableItems.getOrNull(breakpointIndex) ?: viewableItems.lastOrNull() ?: 1
