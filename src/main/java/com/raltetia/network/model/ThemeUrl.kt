/*
 * Serializable light URL string with an optional dark one, defaulting to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeUrl(
    val light: String,
    val dark: String? = null
)
