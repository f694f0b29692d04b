/*
 * Pairs generic element styles with transition styles; either decodes as null when missing.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutStyle<ElementsStyles, TransitionsStyles>(
    val elements: ElementsStyles? = null,
    val transitions: LayoutStyleTransition<TransitionsStyles>? = null
)
