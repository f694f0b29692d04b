package com.raltetia.network.model

import kotlinx.serialization.Serializable

/** Condition paired with a breakpoint value. */
@Serializable
data class BreakpointPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
