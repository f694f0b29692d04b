package com.raltetia.core.model.layout

/**
 * Falls back to light whenever dark is null, so the result is null only if light is null too.
 */
public fun ThemeUrlModel.getUiThemeUrl(isDarkMode: Boolean): String? {
    return if (isDarkMode && dark != null) dark else light
}

/**
 * A URL for light and dark mode.
 */
data class ThemeUrlModel(val light: String?, val dark: String?)
