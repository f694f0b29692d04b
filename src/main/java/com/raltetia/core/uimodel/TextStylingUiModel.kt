/*
 * Bundles the Compose values that style one piece of text: color, size, line height, letter
 * spacing and alignment must be given, while font family, weight, style, baseline shift and
 * decoration default to null and textTransform defaults to None.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * maxLines has no default, so every caller must choose a value, and text is a BindDataUiModel
 * rather than a plain String.
 */
data class TextStylingUiModel(
    val text: BindDataUiModel,
    val textColor: Color,
    val fontSize: TextUnit,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: TextUnit,
    val textAlign: TextAlign,
    val baselineShift: BaselineShift? = null,
    val fontStyle: FontStyle? = null,
    val letterSpacing: TextUnit,
    val textDecoration: TextDecoration? = null,
    val textTransform: TextTransformUiModel = TextTransformUiModel.None,
    val maxLines: Int
)
