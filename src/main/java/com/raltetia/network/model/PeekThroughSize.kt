/*
 * Decodes a peek size whose kind the discriminator names, fixed or percentage, each holding a
 * Float; CarouselSettings holds a list of them.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How much of the next carousel item shows: fixed in dp or a percentage.
 */
@Serializable
sealed class PeekThroughSize {
    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : PeekThroughSize()

    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : PeekThroughSize()
}
