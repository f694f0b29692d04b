package com.raltetia.network.model

import kotlinx.serialization.Serializable

/** Styling blocks for the carousel distribution's own element. */
@Serializable
data class CarouselDistributionElements(
    val own: List<StatelessStylingBlock<CarouselDistributionStyles>>,
)
