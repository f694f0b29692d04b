package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Groups one layout so that accessibility services read it as a single element.
 */
@Serializable
data class AccessibilityGroupedModel<T>(
    val child: T,
)
