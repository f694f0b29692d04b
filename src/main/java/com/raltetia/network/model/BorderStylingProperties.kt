/*
 * Serializable border styling values, each optional and defaulting to null, so a missing field
 * decodes as unset.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BorderStylingProperties(
    val borderRadius: Float? = null,
    val borderColor: ThemeColor? = null,
    val borderWidth: Float? = null,
    val borderStyle: BorderStyle? = null,
)
