/*
 * Maps "is" and "is-not" to constants; DarkModePredicate pairs one with the boolean it compares.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Comparisons for values that are only equal or not.
 */
@Serializable
enum class EqualityWhenCondition {
    @SerialName("is")
    Is,
    @SerialName("is-not")
    IsNot,
}
