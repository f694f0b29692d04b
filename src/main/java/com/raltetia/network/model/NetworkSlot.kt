/*
 * Serializable record pairing an instance GUID and token with an optional offer and layout
 * variant; both default to null, so decoding tolerates their absence.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSlot(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOffer? = null,
    val layoutVariant: NetworkLayoutVariant? = null
)
