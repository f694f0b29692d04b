/*
 * Flex alignment positions. Each constant serializes as its SerialName text, which its string
 * property repeats; unlike FlexChildFlexPosition, it has no stretch option.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlexPosition(public val string: String) {
    @SerialName("center")
    Center("center"),

    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),
}
