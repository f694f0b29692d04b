/*
 * Immutable, serializable record pairing predicates and a duration with a style value.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Declared `out`, so a subtype's transition passes as its supertype's.
 */
@Serializable
public data class ConditionalStyleTransition<out Styles>(
    val predicates: List<WhenPredicate>,
    val duration: Int,
    val value: Styles,
)
