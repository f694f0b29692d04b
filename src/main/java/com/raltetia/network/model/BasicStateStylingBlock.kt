/*
 * Serializable per-state values of type T: default is required, and the other states are null when
 * omitted.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicStateStylingBlock<T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null
)
