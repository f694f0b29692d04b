/*
 * Serializable model with required settings; styles is optional and falls back to null when the
 * input omits it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionModel(
    val styles: LayoutStyle<GroupedDistributionElements, GroupedDistributionTransitions>? = null,
    val settings: GroupedSettings
)
