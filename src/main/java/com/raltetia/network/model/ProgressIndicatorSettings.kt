/*
 * Optional settings nested inside ProgressIndicatorModel.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * startPosition stays null when absent from decoded input.
 */
@Serializable
public data class ProgressIndicatorSettings(
    public val startPosition: Int? = null,
)
