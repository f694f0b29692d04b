package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Per-breakpoint blocks of the node and of its indicator items; own and indicator are required, the
 * active and seen overrides may be omitted.
 */
@Serializable
data class ProgressIndicatorElements(
    val own: List<BasicStateStylingBlock<ProgressIndicatorStyles>>,
    val indicator: List<BasicStateStylingBlock<IndicatorStyles>>,
    val activeIndicator: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
    val seenIndicator: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
)
