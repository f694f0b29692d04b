/*
 * Maps "forward" and "backward" in the JSON to constants; any other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which way a progress control moves through the offers.
 */
@Serializable
enum class ProgressionDirection {
    @SerialName("forward")
    Forward,
    @SerialName("backward")
    Backward,
}
