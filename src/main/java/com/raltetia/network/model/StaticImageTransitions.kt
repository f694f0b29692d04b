/*
 * Serializable holder whose only field, own, carries optional static image styles, defaulting to
 * null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageTransitions(
    val own: StaticImageStyles? = null
)
