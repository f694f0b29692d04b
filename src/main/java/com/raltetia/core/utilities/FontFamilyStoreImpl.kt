package com.raltetia.core.utilities

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.raltetia.common.api.FontFamilyStore
import com.raltetia.common.api.di.FontFilePathMap
import com.raltetia.core.ui.BaseContract
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Utility class for managing font families in the Rokt SDK.
 * This class loads custom fonts from assets.
 */
@Singleton
class FontFamilyStoreImpl @Inject constructor(@FontFilePathMap private val fontFilePathMap: Map<String, String>) : FontFamilyStore {
    private val fontFamilyMap: MutableMap<String, FontFamily?> = mutableMapOf()

    override var partnerTypefaceMap: Map<String, WeakReference<Typeface?>> = mapOf()
    override var fontNameToFontPostScriptNameMap: Map<String, String> = mapOf()

    /**
     * Returns a [FontFamily] for the specified font name or triggers an [BaseContract.Event].
     *
     * This method:
     * - Retrieves the custom font from assets if available.
     * - Falls back to a file from storage if not found in assets or if custom font is unavailable.
     * - Triggers an [BaseContract.Event] if the font cannot be loaded.
     *
     * @param family The name of the font family. Can correspond to a key in [fontFilePathMap] or a file name in storage.
     * @param context [Context] to access assets and file storage.
     * @param onEventSent Callback function to trigger an [BaseContract.Event] if the font cannot be found or loaded.
     * @return A [FontFamily] instance for the specified font name, or `null` if the font is not found.
     */
    override fun getFontFamilyOrTriggerEvent(family: String, context: Context, onEventSent: (BaseContract.Event) -> Unit): FontFamily? {
        // Partner typefaces take precedence. Their references are weak, so a collected typeface
        // yields an event and null and is never cached.
        if (partnerTypefaceMap.containsKey(family)) {
            partnerTypefaceMap[family]?.get()?.let {
                return FontFamily(it)
            } ?: run {
                onEventSent(BaseContract.Event.UiException(Throwable("Could not get partner typeface")))
                return null
            }
        }

        // A cached null also returns here, so a failed lookup is not retried and its event is sent
        // only once.
        if (fontFamilyMap.containsKey(family)) {
            return fontFamilyMap[family]
        }

        // Asset-backed fonts are cached only on success; on failure an event is sent and nothing
        // is stored, so the next call retries.
        if (fontFilePathMap.containsKey(family)) {
            return try {
                fontFamilyMap[family] = FontFamily(getTypefaceFromAsset(context, fontFilePathMap.getOrDefault(family, "")))
                fontFamilyMap[family]
            } catch (e: Exception) {
                onEventSent(BaseContract.Event.UiException(e))
                null
            }
        }

        // Failed lookups are cached as null as well
        var fontFamily: FontFamily? = null
        try {
            // Storage lookup first tries the family name itself as the file name.
            val typeface = Typeface.createFromFile(context.getFilePrivate(family))
            fontFamily = FontFamily(typeface)
        } catch (e: Exception) {
            // If that fails, the family is mapped to a PostScript file name and loaded again. Only
            // the last failure is reported as an event.
            if (fontNameToFontPostScriptNameMap.containsKey(family)) {
                val fileName = requireNotNull(fontNameToFontPostScriptNameMap[family])
                try {
                    val typeface = Typeface.createFromFile(context.getFilePrivate(fileName))
                    fontFamily = FontFamily(typeface)
                } catch (e: Exception) {
                    onEventSent(BaseContract.Event.UiException(e))
                }
            } else {
                onEventSent(BaseContract.Event.UiException(e))
            }
        }

        // Success or null is cached under the requested family name, not under the mapped file
        // name.
        fontFamilyMap[family] = fontFamily
        return fontFamilyMap[family]
    }
}
