package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Condition paired with the value it compares against.
 */
@Serializable
data class StaticBooleanPredicate(
    val condition: BooleanWhenCondition,
    val value: Boolean,
)
