package com.raltetia.network.model

import kotlinx.serialization.Serializable

/** Carousel distribution settings with optional layout styles. */
@Serializable
data class CarouselDistributionModel(
    val settings: CarouselSettings,
    val styles: LayoutStyle<CarouselDistributionElements, CarouselDistributionTransitions>? = null,
)
