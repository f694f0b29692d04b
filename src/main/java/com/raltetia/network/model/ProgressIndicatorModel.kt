/*
 * Serializable description of a progress indicator, nesting the settings type and a LayoutStyle.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if indicator is missing; the other fields default to null when absent.
 */
@Serializable
public data class ProgressIndicatorModel(
    public val styles: LayoutStyle<ProgressIndicatorElements, ProgressIndicatorTransitions>? = null,
    public val indicator: String,
    public val settings: ProgressIndicatorSettings? = null,
    public val isImportantForAccessibility: Boolean? = null,
)
