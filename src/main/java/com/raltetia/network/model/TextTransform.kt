/*
 * Decodes case changes by their lowercase serial names; the explicit none is a value of its own,
 * unlike an omitted transform, which stays null.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Case changes applied to text.
 */
@Serializable
enum class TextTransform {
    @SerialName("capitalize")
    Capitalize,
    @SerialName("uppercase")
    Uppercase,
    @SerialName("lowercase")
    Lowercase,
    @SerialName("none")
    None,
}
