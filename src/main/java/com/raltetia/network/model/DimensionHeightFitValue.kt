/*
 * Maps the hyphenated fit names to constants; DimensionHeightValue.Fit uses one as its value.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Height fit rules: wrap the content or fill the available height.
 */
@Serializable
enum class DimensionHeightFitValue {
    @SerialName("wrap-content")
    WrapContent,
    @SerialName("fit-height")
    FitHeight,
}
