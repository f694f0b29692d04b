/*
 * Serializable holder of z-stack styles and generic child items.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Styles default to null, so decoded data may omit them.
 */
@Serializable
data class ZStackModel<T>(
    val styles: LayoutStyle<ZStackElements, ZStackTransitions>? = null,
    val children : List<T>
)
