/*
 * Serializable rich text where the value is required, while styles and the link-open target
 * default to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextModel(
    val styles: LayoutStyle<RichTextElements, RichTextTransitions>? = null,
    val openLinks: LinkOpenTarget? = null,
    val value: String,
)
