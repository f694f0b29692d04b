/*
 * Groups one container's layout and style settings as read-only properties: size limits, offset,
 * weight, shadow, border, blur, background color, padding, margin, self-alignment and Z rotation.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

/**
 * Only matchParentSize has a default, so callers must pass every other property, even when it is
 * null. Instances compare by value and can be varied through copy.
 */
data class ContainerPropertiesUiModel(
    val weight: Float?,
    val offset: DpOffset?,
    val minHeight: Dp?,
    val minWidth: Dp?,
    val maxHeight: Dp?,
    val maxWidth: Dp?,
    val fixedHeight: Dp?,
    val fixedWidth: Dp?,
    val percentHeight: Float?,
    val percentWidth: Float?,
    val width: Float?,
    val height: Float?,
    val shadow: ShadowUiModel?,
    val border: BorderUiModel?,
    val blurRadius: Float?,
    val backgroundColor: ThemeColorUiModel?,
    val padding: PaddingValues?,
    val margin: PaddingValues?,
    val alignSelfVertical: Alignment.Vertical?,
    val alignSelfHorizontal: Alignment.Horizontal?,
    val matchParentSize: Boolean = false,
    val rotateZ: Float?
)
