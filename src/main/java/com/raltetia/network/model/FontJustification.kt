/*
 * Maps the JSON alignment names to constants; any other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Horizontal text alignment.
 */
@Serializable
enum class FontJustification {
    @SerialName("left")
    Left,
    @SerialName("right")
    Right,
    @SerialName("center")
    Center,
    /**
     * Start and end are separate constants alongside left and right.
     */
    @SerialName("start")
    Start,
    @SerialName("end")
    End,
    @SerialName("justify")
    Justify,
}
