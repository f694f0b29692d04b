/*
 * Decodes a height whose kind the discriminator names; each subclass holds a single value field.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A height: fixed in dp, a percentage of the parent, or a fit rule; the type discriminator picks
 * the kind.
 */
@Serializable
sealed class DimensionHeightValue {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionHeightValue()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionHeightValue()

    /**
     * Its value is a fit name such as "wrap-content", not a number.
     */
    @Serializable
    @SerialName("fit")
    data class Fit(val value: DimensionHeightFitValue) : DimensionHeightValue()
}
