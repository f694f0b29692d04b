/*
 * Serializable generic node with a response key, optional styles and link target (null by
 * default), and children of caller-chosen type T.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class CreativeResponseModel<T>(
    val responseKey: String,
    val styles: LayoutStyle<CreativeResponseElements, CreativeResponseTransitions>? = null,
    val openLinks: LinkOpenTarget? = null,
    val children: List<T>
)
