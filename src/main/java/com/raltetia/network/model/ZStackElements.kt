/*
 * Serializable wrapper holding a required list of state styling blocks for z-stack styles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ZStackElements(
    val own: List<BasicStateStylingBlock<ZStackStyle>>
)
