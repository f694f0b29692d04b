package com.raltetia.network.model.event

import kotlinx.serialization.Serializable

/**
 * A name and value pair of an event's attributes or metadata.
 */
@Serializable
data class NetworkEventNameValue(
    val name: String,
    val value: String,
)
