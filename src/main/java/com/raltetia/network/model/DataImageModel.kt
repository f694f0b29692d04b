/*
 * Serializable model pairing a required image key with optional styling and an accessibility flag.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails without imageKey; missing optional fields default to null.
 */
@Serializable
data class DataImageModel(
    val styles: LayoutStyle<DataImageElements, DataImageTransitions>? = null,
    val imageKey: String,
    val isImportantForAccessibility: Boolean? = null
)
