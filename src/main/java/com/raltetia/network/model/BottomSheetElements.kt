/*
 * Two serializable lists of BasicStateStylingBlock entries, typed by BottomSheetStyles for own and
 * BottomSheetWrapperStyles for wrapper.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetElements(
    val own: List<BasicStateStylingBlock<BottomSheetStyles>>,
    val wrapper: List<BasicStateStylingBlock<BottomSheetWrapperStyles>>,
)
