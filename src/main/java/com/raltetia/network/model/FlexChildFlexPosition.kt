/*
 * Alignment positions for a flex child. Each constant serializes as its SerialName text, and its
 * string property repeats that same text.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlexChildFlexPosition(public val string: String) {
    @SerialName("center")
    Center("center"),

    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),

    /**
     * Stretch is the one value that FlexPosition lacks.
     */
    @SerialName("stretch")
    Stretch("stretch"),
}
