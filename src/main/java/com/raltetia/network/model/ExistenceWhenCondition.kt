/*
 * Maps the presence tests to constants; CreativeCopyPredicate pairs one with the string value it
 * checks.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tests of whether a value is present.
 */
@Serializable
enum class ExistenceWhenCondition {
    @SerialName("exists")
    Exists,
    @SerialName("not-exists")
    NotExists,
}
