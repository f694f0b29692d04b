/*
 * Pairs an x and a y offset, both in Dp, as one value.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.unit.Dp

data class OffsetUiModel(
    val x: Dp,
    val y: Dp
)
