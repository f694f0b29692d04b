/*
 * A font style enum whose JSON form is the lowercase name given by each SerialName.
 */
package com.raltetia.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Style of a downloadable font.
 */
@Serializable
enum class NetworkFontItemStyle {
    @SerialName("normal")
    Normal,
    @SerialName("italic")
    Italic,
    @SerialName("bold")
    Bold,
}
