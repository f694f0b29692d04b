/*
 * Serializable holder of one boolean, match, which has no default, so decoded input must include
 * it.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFeatureFlag(
    val match: Boolean,
)
