/*
 * Maps the signal names to constants; every NetworkResponseOption must carry one, because the
 * field has no default.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The event a response option signals.
 */
@Serializable
enum class NetworkSignalType {
    @SerialName("SignalResponse")
    SignalResponse,
    @SerialName("SignalGatedResponse")
    SignalGatedResponse,
}
