/*
 * Serializable page identifier plus string attributes; privacyControl defaults to null, so decoded
 * input may omit it.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LayoutRequest(
    val pageIdentifier: String,
    val attributes: Map<String, String>,
    val privacyControl: PrivacyControl? = null
)
