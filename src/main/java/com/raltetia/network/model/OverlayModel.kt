/*
 * Defines a serializable overlay model: settings, styles that default to null so decoded input may
 * omit them, and a list of generic children.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayModel<T>(
    val settings: OverlaySettings,
    val styles: LayoutStyle<OverlayElements, OverlayTransitions>? = null,
    val children: List<T>
)
