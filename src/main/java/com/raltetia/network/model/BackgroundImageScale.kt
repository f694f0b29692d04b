/*
 * Maps the lowercase scale names in the JSON to enum constants; other strings fail decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a background image fills its box.
 */
@Serializable
enum class BackgroundImageScale {
    @SerialName("crop")
    Crop,
    @SerialName("fit")
    Fit,
    @SerialName("fill")
    Fill,
}
