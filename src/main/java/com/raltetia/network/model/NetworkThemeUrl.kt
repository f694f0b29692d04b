/*
 * Serializable pair of theme strings: light must be present, while dark defaults to null when
 * absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkThemeUrl(
    val light: String,
    val dark: String? = null,
)
