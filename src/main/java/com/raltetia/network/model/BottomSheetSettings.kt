/*
 * Serializable bottom sheet setting: one required Boolean, allowBackdropToClose, with no default.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetSettings(val allowBackdropToClose: Boolean)
