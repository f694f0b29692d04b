/*
 * The fixed set of breakpoint names, each with its display string.
 */
package com.raltetia.core.model.layout

/**
 * The breakpoint names a layout may use; names match without regard to case.
 */
enum class BreakPointModel(val value: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop");

    companion object {
        /**
         * Returns null for an unknown name instead of throwing like valueOf; "mobile" gives
         * Mobile.
         */
        fun from(value: String): BreakPointModel? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
