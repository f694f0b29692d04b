/*
 * Maps the lowercase baseline names in the JSON to constants; any other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Vertical placement of text against the baseline.
 */
@Serializable
enum class FontBaselineAlignment {
    @SerialName("super")
    Super,
    @SerialName("sub")
    Sub,
    @SerialName("baseline")
    Baseline,
}
