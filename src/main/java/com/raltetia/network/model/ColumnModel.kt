/*
 * Serializable generic column: styles defaults to null so input may omit it, while children is
 * required.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnModel<T>(
    val styles: LayoutStyle<ColumnElements, ColumnTransitions>? = null,
    val children: List<T>
)
