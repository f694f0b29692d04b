/*
 * Describes a serializable static image: required url plus optional styles, alt text, title and
 * accessibility flag.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Only url lacks a default, so decoding fails without it; other absent fields become null.
 */
@Serializable
@Suppress("LongParameterList")
data class StaticImageModel(
    val styles: LayoutStyle<StaticImageElements, StaticImageTransitions>? = null,
    val alt: String? = null,
    val title: String? = null,
    val url: StaticImageUrl,
    val isImportantForAccessibility: Boolean? = null,
)
