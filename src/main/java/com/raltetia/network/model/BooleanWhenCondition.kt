/*
 * Maps the JSON test names to constants; StaticBooleanPredicate pairs one with a boolean value.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tests of a boolean value.
 */
@Serializable
enum class BooleanWhenCondition {
    @SerialName("is-true")
    IsTrue,
    @SerialName("is-false")
    IsFalse,
}
