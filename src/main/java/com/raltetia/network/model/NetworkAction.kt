/*
 * Maps the action names, capitalised as in the JSON, to constants; NetworkResponseOption may omit
 * the action.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a response option does when chosen.
 */
@Serializable
enum class NetworkAction {
    @SerialName("Url")
    Url,
    @SerialName("CaptureOnly")
    CaptureOnly,
}
