/*
 * Data for one event before mapping. EventRequestModel ties a signal type to its session, token
 * and GUIDs, and only the page instance GUID may be null. The optional object data and the
 * name-value lists default to null and empty.
 */
package com.raltetia.core.model.event

/**
 * An event to report, before it is mapped to the network request.
 */
data class EventRequestModel(
    val sessionId: String,
    val eventType: EventTypeModel,
    val token: String,
    val parentGuid: String,
    val pageInstanceGuid: String?,
    val instanceGuid: String,
    val objectDataModel: ObjectDataModel? = null,
    val attributes: List<EventNameValueModel> = emptyList(),
    val metadata: List<EventNameValueModel> = emptyList(),
)

/**
 * Every field defaults to null, so an instance may carry any subset of them.
 */
data class ObjectDataModel(
    val durationMs: Long? = null,
    val isSupported: Boolean? = null,
    val trigger: String? = null,
    val browserType: String? = null,
)

data class EventNameValueModel(val name: String, val value: String)

enum class EventTypeModel {
    SignalImpression,
    SignalViewed,
    SignalInitialize,
    SignalLoadStart,
    SignalLoadComplete,
    SignalGatedResponse,
    SignalResponse,
    SignalDismissal,
    SignalActivation,
    CaptureAttributes,
    SignalTimeOnSite,
}
