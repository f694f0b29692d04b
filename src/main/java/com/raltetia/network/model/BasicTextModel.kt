/*
 * Serializable text model that pairs a required string value with optional styles, which default
 * to null when omitted from input.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextModel(
    val styles: LayoutStyle<BasicTextElements, BasicTextTransitions>? = null,
    val value: String
)
