/*
 * Event kinds written into NetworkEventRequest.eventType; each SerialName fixes the wire string to
 * the constant's current name, so renaming a constant does not change what the events endpoint
 * receives, and adding a kind needs a matching SerialName to keep that true.
 */
package com.raltetia.network.model.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of event the SDK reports.
 */
@Serializable
enum class NetworkEventType {
    @SerialName("SignalImpression")
    SignalImpression,
    @SerialName("SignalViewed")
    SignalViewed,
    @SerialName("SignalInitialize")
    SignalInitialize,
    @SerialName("SignalLoadStart")
    SignalLoadStart,
    @SerialName("SignalLoadComplete")
    SignalLoadComplete,
    @SerialName("SignalGatedResponse")
    SignalGatedResponse,
    @SerialName("SignalResponse")
    SignalResponse,
    @SerialName("SignalDismissal")
    SignalDismissal,
    @SerialName("SignalActivation")
    SignalActivation,
    @SerialName("CaptureAttributes")
    CaptureAttributes,
    @SerialName("SignalTimeOnSite")
    SignalTimeOnSite,
}
