/*
 * Serializable model pairing a required transition with an optional LayoutStyle, built from
 * OneByOneDistributionElements and OneByOneDistributionTransitions, that defaults to null when
 * absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionModel(
    val styles: LayoutStyle<OneByOneDistributionElements, OneByOneDistributionTransitions>? = null,
    val transition: Transition
)
