/*
 * Holds one font entry decoded with kotlinx.serialization; when style, weight or PostScript name
 * are absent, the shown defaults apply, and weight stays text.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFontItem(
    val fontName: String,
    val fontUrl: String,
    val fontStyle: NetworkFontItemStyle? = NetworkFontItemStyle.Normal,
    val fontWeight: String = "0",
    val fontPostScriptName: String? = null,
)
