/*
 * Defines four breakpoint kinds, each with a string value that the companion uses to look up an
 * entry by name.
 */
package com.raltetia.core.uimodel

enum class BreakPointUiModel(val value: String) {
    Landscape(value = "Landscape"),
    Portrait(value = "Portrait"),
    Mobile(value = "Mobile"),
    Desktop(value = "Desktop");

    companion object {
        @Suppress("ComplexMethod")
        fun from(value: String): BreakPointUiModel? {
            // Scans in declaration order and ignores case, so "mobile" gives Mobile and unknown
            // text gives null.
            entries.forEach { breakPointUiModel ->
                if (breakPointUiModel.value.equals(value, ignoreCase = true)) {
                    return breakPointUiModel
                }
            }
            return null
        }
    }
}
