/*
 * Wraps a single optional ProgressControlStyle under own, which is null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlTransitions(
    val own: ProgressControlStyle? = null,
)
