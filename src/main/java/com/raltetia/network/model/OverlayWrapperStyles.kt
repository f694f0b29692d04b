package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Container and background of the backdrop around an overlay; both may be omitted.
 */
@Serializable
data class OverlayWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
