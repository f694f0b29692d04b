/*
 * Decodes a width whose kind the discriminator names; each subclass holds a single value field.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A width: fixed in dp, a percentage of the parent, or a fit rule; the type discriminator picks the
 * kind.
 */
@Serializable
sealed class DimensionWidthValue {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionWidthValue()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionWidthValue()

    /**
     * Its value is a fit name such as "fit-width", not a number.
     */
    @Serializable
    @SerialName("fit")
    data class Fit(val value: DimensionWidthFitValue) : DimensionWidthValue()
}
