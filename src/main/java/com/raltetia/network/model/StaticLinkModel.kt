/*
 * Holds serializable link data: source, open target, optional styles and generic children.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Styles defaults to null, so decoded input may omit it.
 */
@Serializable
public data class StaticLinkModel<T>(
    val src: String,
    val open: LinkOpenTarget,
    val styles: LayoutStyle<StaticLinkElements, StaticLinkTransitions>? = null,
    val children: List<T>,
)
