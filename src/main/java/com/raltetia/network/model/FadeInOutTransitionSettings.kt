/*
 * Serializable settings holding a fade in/out transition's integer duration.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FadeInOutTransitionSettings(
    public val duration: Int,
)
