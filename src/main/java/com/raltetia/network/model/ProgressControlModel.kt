/*
 * Serializable progress control with optional layout styles, a progression direction and a generic
 * list of children.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlModel<Children>(
    val styles: LayoutStyle<ProgressControlElements, ProgressControlTransitions>? = null,
    val direction: ProgressionDirection,
    val children: List<Children>
)
