/*
 * Serializable holder pairing a predicate list with children of generic type T.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class WhenModel<T>(
    val predicates: List<WhenPredicate>,
    val children: List<T>
)
