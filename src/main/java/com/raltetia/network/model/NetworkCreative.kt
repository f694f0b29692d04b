package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * An offer's creative: its response options in order and its copy by key.
 */
@Serializable
data class NetworkCreative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: List<NetworkResponseOption> = emptyList(),
    val copy: Map<String, String> = emptyMap(),
)
