/*
 * Serializable close-button data: optional styles, required generic children, and an optional
 * dismissal string.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Only children lacks a default, so decoding fails without it.
 */
@Serializable
public data class CloseButtonModel<T>(
    val styles: LayoutStyle<CloseButtonElements, CloseButtonTransitions>? = null,
    val children: List<T>,
    val dismissalMethod: String? = null
)
