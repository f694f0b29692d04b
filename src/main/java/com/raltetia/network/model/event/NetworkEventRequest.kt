package com.raltetia.network.model.event

import kotlinx.serialization.Serializable

/**
 * An event sent to the events endpoint.
 */
@Serializable
data class NetworkEventRequest(
    val sessionId: String,
    val eventType: NetworkEventType,
    val token: String,
    val parentGuid: String,
    val pageInstanceGuid: String? = null,
    val instanceGuid: String,
    val objectData: NetworkObjectData? = null,
    val attributes: List<NetworkEventNameValue> = emptyList(),
    val metadata: List<NetworkEventNameValue> = emptyList(),
)
