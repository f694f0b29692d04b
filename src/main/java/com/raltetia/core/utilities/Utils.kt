/*
 * Stateless helpers for device naming, error diagnostics, UTC timestamps, system font lookup and
 * hex color parsing. No method shares state with another.
 */
package com.raltetia.core.utilities

import android.graphics.Typeface
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import retrofit2.HttpException

object Utils {
    const val PARTNER_ID_KEY = "PARTNER_ID"
    const val PLUGIN_ID_KEY = "PLUGIN_ID"
    const val EXECUTE_ID_KEY = "EXECUTE_ID"

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the manufacturer. For example, manufacturer "Google" with model "Pixel
        // 7" gives "Google Pixel 7".
        return if (model.startsWith(manufacturer)) {
            safeCapitalize(model)
        } else {
            "${safeCapitalize(manufacturer)} $model"
        }
    }

    /**
     * Title-cases only the first character using the English locale. Empty input is returned
     * unchanged.
     */
    private fun safeCapitalize(value: String): String {
        return if (value.isNotEmpty()) {
            val firstChar = value[0]
            val firstCharCapitalized = if (firstChar.isLowerCase()) {
                firstChar.titlecase(Locale.ENGLISH)
            } else {
                firstChar.toString()
            }
            firstCharCapitalized + value.substring(1)
        } else {
            value
        }
    }

    fun Throwable.toDiagnosticsString(): String {
        // HTTP failures report the code, message and error body; the body prints as "null" when
        // there is no response. Other throwables report their text and stack frames.
        val stringBuilder = if (this is HttpException) {
            val errorCode = code()
            val message = message()
            val errorBody =
                response()?.errorBody()
                    ?.string()
            "ErrorCode: $errorCode, Message: $message, Body: $errorBody"
        } else {
            val stackTrace = stackTrace.contentToString()
            "$this, Stacktrace: $stackTrace"
        }
        return stringBuilder
    }

    fun getRoktDateFormat(): SimpleDateFormat {
        // A new formatter is created on each call. The literal 'Z' is correct only because the
        // zone is set to UTC.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf
    }

    fun isFontFamilyAvailableInSystem(familyName: String): Boolean {
        val typeface = Typeface.create(familyName.lowercase(Locale.ENGLISH), Typeface.NORMAL)
        val defaultTypeface = Typeface.DEFAULT
        return typeface != defaultTypeface
    }

    fun parseColor(hexColor: String): Int {
        require(hexColor.isNotEmpty() && hexColor[0] == '#') {
            "Invalid hex color format: $hexColor"
        }

        val normalizedHex = hexColor.substring(1)

        // Expands to eight digits in AARRGGBB order. For example, "#F0A" becomes "FFFF00AA" and
        // "#8F0A" becomes "88FF00AA".
        val formattedHex = when (normalizedHex.length) {
            3 -> "FF" + normalizedHex.map { "$it$it" }.joinToString("")
            4 -> normalizedHex.map { "$it$it" }.joinToString("")
            6 -> "FF$normalizedHex"
            8 -> normalizedHex
            else -> throw IllegalArgumentException("Invalid hex color length: ${normalizedHex.length}")
        }

        // Parsing as Long accepts values above 7FFFFFFF. toInt then keeps the low 32 bits, so
        // opaque colors become negative ints.
        return formattedHex.toLong(16).toInt()
    }
}
