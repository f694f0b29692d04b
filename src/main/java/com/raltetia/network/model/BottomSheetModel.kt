/*
 * Serializable bottom sheet payload, covariant in child type T so it can be used where a supertype
 * model is expected.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Only styles may be missing when decoding, giving null; settings and children are required.
 */
@Serializable
data class BottomSheetModel<out T>(
    val settings: BottomSheetSettings,
    val styles: LayoutStyle<BottomSheetElements, BottomSheetTransitions>? = null,
    val children: List<T>,
)
