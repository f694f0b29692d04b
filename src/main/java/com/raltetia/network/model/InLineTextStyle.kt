/*
 * Serializable wrapper that nests inline text styling properties under one text field.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InLineTextStyle(
    val text: InlineTextStylingProperties
)
