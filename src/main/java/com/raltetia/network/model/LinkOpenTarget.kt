/*
 * Maps the three lowercase target names in the JSON to constants; any other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a link opens: in the app, in the browser, or handed back to the partner app.
 */
@Serializable
enum class LinkOpenTarget {
    @SerialName("internally")
    Internally,
    @SerialName("externally")
    Externally,
    @SerialName("passthrough")
    Passthrough,
}
