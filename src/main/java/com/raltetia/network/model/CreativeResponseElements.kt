/*
 * Serializable wrapper holding a list of state styling blocks typed with CreativeResponseStyles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class CreativeResponseElements(
    val own: List<BasicStateStylingBlock<CreativeResponseStyles>>
)
