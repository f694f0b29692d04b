/*
 * Serializable light color string with an optional dark one, defaulting to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeColor(
    val light: String,
    val dark: String? = null
)
