package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The style a conditional transition moves the node to; an omitted own decodes as null.
 */
@Serializable
data class RichTextTransitions(
    val own: RichTextStyle? = null,
)
