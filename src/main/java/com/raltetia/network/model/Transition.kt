/*
 * Serializable sealed set of transition kinds, where FadeInOut carries its settings.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Transition {
    /**
     * Serial name FadeInOut identifies this variant when encoded.
     */
    @Serializable
    @SerialName("FadeInOut")
    data class FadeInOut(
        val settings: FadeInOutTransitionSettings
    ) : Transition()
}
