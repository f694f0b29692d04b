/*
 * Holds one boolean flag with no default, so decoding an OverlayModel fails unless its settings
 * include allowBackdropToClose.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlaySettings(val allowBackdropToClose: Boolean)
