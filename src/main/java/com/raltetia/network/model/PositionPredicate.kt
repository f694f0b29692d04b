package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Condition paired with the value it compares against.
 */
@Serializable
data class PositionPredicate(
    val condition: OrderableWhenCondition,
    val value: String? = null,
)
