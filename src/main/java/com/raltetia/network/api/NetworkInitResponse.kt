/*
 * Holds decoded settings: both millisecond timings are required, while an absent font list becomes
 * null and absent feature flags an empty map.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
class NetworkInitResponse(
    val defaultLaunchDelayMilliseconds: Int,
    val clientTimeoutMilliseconds: Int,
    val fonts: List<NetworkFontItem>? = null,
    val featureFlags: Map<String, NetworkFeatureFlag> = emptyMap(),
)
