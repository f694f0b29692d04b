/*
 * Maps placement layout names to constants; NetworkPlacement may omit its code.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a placement is shown.
 */
@Serializable
enum class NetworkPlacementLayoutCode {
    /**
     * The constant is spelled LightBoxLayout, but the JSON spells the name LightboxLayout.
     */
    @SerialName("LightboxLayout")
    LightBoxLayout,
    @SerialName("EmbeddedLayout")
    EmbeddedLayout,
    @SerialName("OverlayLayout")
    OverlayLayout,
    @SerialName("BottomSheetLayout")
    BottomSheetLayout,
}
