package com.raltetia.network.model.event

import kotlinx.serialization.Serializable

/**
 * Extra data of an event; every field may be omitted.
 */
@Serializable
data class NetworkObjectData(
    val durationMs: Long? = null,
    val isSupported: Boolean? = null,
    val trigger: String? = null,
    val browserType: String? = null,
)
