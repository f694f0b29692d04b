package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Per-breakpoint styling blocks of the node itself; own is required.
 */
@Serializable
data class StaticImageElements(
    val own: List<BasicStateStylingBlock<StaticImageStyles>>,
)
