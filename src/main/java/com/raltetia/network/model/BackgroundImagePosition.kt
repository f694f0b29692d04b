/*
 * Maps the anchor names used in the JSON to enum constants; decoding any other string fails.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a background image is anchored.
 */
@Serializable
enum class BackgroundImagePosition {
    @SerialName("top")
    Top,
    @SerialName("right")
    Right,
    @SerialName("bottom")
    Bottom,
    @SerialName("left")
    Left,
    @SerialName("center")
    Center,
    /**
     * Corner names are hyphenated in the JSON, with the vertical side first.
     */
    @SerialName("top-right")
    TopRight,
    @SerialName("top-left")
    TopLeft,
    @SerialName("bottom-left")
    BottomLeft,
    @SerialName("bottom-right")
    BottomRight,
}
