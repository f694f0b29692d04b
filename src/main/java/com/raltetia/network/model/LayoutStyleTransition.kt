/*
 * Defines a serializable sealed hierarchy of layout style transitions with a single conditional
 * variant.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class LayoutStyleTransition<Styles> {
    @Serializable
    @SerialName("Conditional")
    public data class Conditional<Styles>(
        val transition: ConditionalStyleTransition<Styles>
    ) : LayoutStyleTransition<Styles>()
}
