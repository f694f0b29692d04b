/*
 * Maps the four lowercase overflow keywords to enum constants, and string repeats each serial name
 * for use in code.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Overflow(
    val string: String
) {

    @SerialName("auto")
    Auto("auto"),
    @SerialName("hidden")
    Hidden("hidden"),
    @SerialName("visible")
    Visible("visible"),
    @SerialName("scroll")
    Scroll("scroll")
}
