/*
 * Maps comparison names to constants; PositionPredicate and ProgressionPredicate pair one with the
 * string value they compare.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Comparisons for ordered values.
 */
@Serializable
enum class OrderableWhenCondition {
    @SerialName("is")
    Is,
    @SerialName("is-not")
    IsNot,
    @SerialName("is-below")
    IsBelow,
    @SerialName("is-above")
    IsAbove,
}
