package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Items shown per breakpoint (0 to 255 each) and how much of the next item peeks through.
 */
@Serializable
data class CarouselSettings(
    val viewableItems: List<UByte>,
    val peekThroughSize: List<PeekThroughSize>,
)
