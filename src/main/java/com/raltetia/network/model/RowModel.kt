/*
 * Serializable row model: a generic list of children plus optional styling.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowModel<T>(
    val styles: LayoutStyle<RowElements, RowTransitions>? = null,
    val children: List<T>
)
