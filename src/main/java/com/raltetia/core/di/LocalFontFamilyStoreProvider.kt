/*
 * A static local with no usable default: reading it outside a provider throws, and changing the
 * provided store recomposes the whole content beneath the provider.
 */
package com.raltetia.core.di

import androidx.compose.runtime.staticCompositionLocalOf
import com.raltetia.common.api.FontFamilyStore

/**
 * The font store of the placement being drawn; the host that draws a layout provides it.
 */
val LocalFontFamilyStoreProvider = staticCompositionLocalOf<FontFamilyStore> {
    error("CompositionLocal LocalFontFamilyStoreProvider not present")
}
