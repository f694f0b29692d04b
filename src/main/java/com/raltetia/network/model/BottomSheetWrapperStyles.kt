package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Container and background of the backdrop around a bottom sheet; both may be omitted.
 */
@Serializable
data class BottomSheetWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
