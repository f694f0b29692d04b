/*
 * Serializable list of state styling blocks, each typed by ProgressControlStyle, for the progress
 * control itself.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlElements(val own: List<BasicStateStylingBlock<ProgressControlStyle>>)
