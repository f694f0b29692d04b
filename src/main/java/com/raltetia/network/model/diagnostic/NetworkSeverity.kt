/*
 * Diagnostic severity levels; each SerialName pins the wire name, so renaming a constant leaves
 * the JSON unchanged.
 */
package com.raltetia.network.model.diagnostic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Severity of a diagnostic report.
 */
@Serializable
enum class NetworkSeverity {
    @SerialName("INFO")
    INFO,
    @SerialName("WARNING")
    WARNING,
    @SerialName("ERROR")
    ERROR,
}
