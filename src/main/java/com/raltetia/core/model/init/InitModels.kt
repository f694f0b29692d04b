/*
 * Init settings as mapped data: timings in milliseconds, an optional font list and feature flags
 * by name.
 */
package com.raltetia.core.model.init

/**
 * The SDK settings the init call returns.
 */
data class InitResponseModel(
    val defaultLaunchDelayMilliseconds: Int,
    val clientTimeoutMilliseconds: Int,
    val fonts: List<FontItemModel>?,
    val featureFlags: Map<String, Boolean>,
)

/**
 * Only the PostScript name is optional. Every font item has a name, URL, style and weight string.
 */
data class FontItemModel(
    val fontName: String,
    val fontUrl: String,
    val fontStyle: FontItemStyleModel,
    val fontWeight: String,
    val fontPostScriptName: String?,
)

enum class FontItemStyleModel { Normal, Italic, Bold }
