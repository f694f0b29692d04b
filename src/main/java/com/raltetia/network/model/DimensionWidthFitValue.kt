/*
 * Maps the hyphenated fit names to constants; DimensionWidthValue.Fit uses one as its value.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Width fit rules: wrap the content or fill the available width.
 */
@Serializable
enum class DimensionWidthFitValue {
    @SerialName("wrap-content")
    WrapContent,
    @SerialName("fit-width")
    FitWidth,
}
