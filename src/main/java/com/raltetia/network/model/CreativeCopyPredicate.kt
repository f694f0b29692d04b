package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Condition paired with the value it compares against.
 */
@Serializable
data class CreativeCopyPredicate(
    val condition: ExistenceWhenCondition,
    val value: String,
)
