package com.raltetia.core.uicomponent

/**
 * Clamps a breakpoint index into a per-breakpoint list: past its end the last entry holds, and
 * an empty or missing list gives 0.
 */
internal fun calculateIndex(breakpointIndex: Int, list: List<*>?): Int =
    breakpointIndex.coerceAtMost((list?.size ?: 0) - 1).coerceAtLeast(0)
