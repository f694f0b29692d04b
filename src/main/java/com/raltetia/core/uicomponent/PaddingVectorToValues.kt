/*
 * Converts a four-value animation vector into PaddingValues in dp.
 */
package com.raltetia.core.uicomponent

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

private val PaddingVectorToValues = { it: AnimationVector4D ->
    if (it.v1.dp == 0.dp && it.v2.dp == 0.dp && it.v3.dp == 0.dp && it.v4.dp == 0.dp) {
        // All four components at zero yield no padding object.
        null
    } else {
        PaddingValues(it.v1.dp, it.v2.dp, it.v3.dp, it.v4.dp)
    }
}
