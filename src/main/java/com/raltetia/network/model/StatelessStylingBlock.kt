package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A styling block without interaction states: only the default style.
 */
@Serializable
data class StatelessStylingBlock<T>(
    val default: T,
)
