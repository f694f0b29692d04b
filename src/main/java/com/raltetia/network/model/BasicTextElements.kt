/*
 * Serializable holder for a list, named own, of BasicStateStylingBlock entries typed with
 * BasicTextStyle.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BasicTextElements(
    val own: List<BasicStateStylingBlock<BasicTextStyle>>,
)
