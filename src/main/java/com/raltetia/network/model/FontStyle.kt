/*
 * Maps "normal" and "italic" in the JSON to constants; any other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Upright or italic text.
 */
@Serializable
enum class FontStyle {
    @SerialName("normal")
    Normal,
    @SerialName("italic")
    Italic,
}
