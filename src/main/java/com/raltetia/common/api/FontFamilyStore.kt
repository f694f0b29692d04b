/*
 * Contract for looking up Compose font families by name. Both maps are mutable properties, so an
 * implementation's lookups can be replaced while callers keep the same store.
 */
package com.raltetia.common.api

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.raltetia.core.ui.BaseContract
import java.lang.ref.WeakReference

/**
 * Gives the text components the font family a layout names: a typeface the partner app handed
 * over, a font of the SDK's assets or a font file in storage.
 */
interface FontFamilyStore {
    /**
     * Entries are weak references, so a typeface may already have been collected and read back as
     * null.
     */
    var partnerTypefaceMap: Map<String, WeakReference<Typeface?>>
    var fontNameToFontPostScriptNameMap: Map<String, String>

    /**
     * Returns the family, or null after sending an event through onEventSent when it can't be
     * had.
     */
    fun getFontFamilyOrTriggerEvent(
        family: String,
        context: Context,
        onEventSent: (BaseContract.Event) -> Unit,
    ): FontFamily?
}
