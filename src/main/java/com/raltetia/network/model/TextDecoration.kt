/*
 * Decodes text decoration values by their serial names; the hyphenated strike-through maps to
 * StrikeThrough.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lines drawn with text.
 */
@Serializable
enum class TextDecoration {
    @SerialName("underline")
    Underline,
    @SerialName("strike-through")
    StrikeThrough,
    @SerialName("none")
    None,
}
