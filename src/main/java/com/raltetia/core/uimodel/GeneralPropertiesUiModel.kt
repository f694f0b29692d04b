/*
 * Carries the general layout settings a styled element needs, as an immutable value whose spacing
 * and sizing extras default to unset or false.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

data class GeneralPropertiesUiModel(
    val weight: Float?,
    val modifier: Modifier,
    val alignSelfVertical: Alignment.Vertical?,
    val alignSelfHorizontal: Alignment.Horizontal?,
    val matchParentSize: Boolean = false,
    val padding: Int? = null,
    val margin: Int? = null,
    val paddingValues: PaddingValues? = null
)
