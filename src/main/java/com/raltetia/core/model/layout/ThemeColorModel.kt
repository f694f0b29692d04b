package com.raltetia.core.model.layout

/**
 * Falls back to light whenever dark is null, so the result is null only if light is null too.
 */
public fun ThemeColorModel.getUiThemeColor(isDarkMode: Boolean): String? {
    return if (isDarkMode && dark != null) dark else light
}

/**
 * A colour for light and dark mode, as hex strings.
 */
data class ThemeColorModel(val light: String?, val dark: String?)
