/*
 * Maps text layout models into text UI models. toTextUiModel picks basic or rich text and adds one
 * default style block when a text has none. It then maps every interaction state of each block
 * through toTextStylingUiModel, which converts each field to its Compose type. The enum mappers
 * below cover every value, so a new model value stops compilation until it is mapped.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.layout.BaselineTextAlign
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.FontStyleModel
import com.raltetia.core.model.layout.FontWeightModel
import com.raltetia.core.model.layout.HorizontalTextAlign
import com.raltetia.core.model.layout.TextDecorationModel
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.model.layout.TextStylingPropertiesModel
import com.raltetia.core.model.layout.TextTransform
import com.raltetia.core.model.layout.getUiThemeColor

/**
 * Basic text becomes a BasicTextUiModel, rich text a RichTextUiModel whose links open as the model
 * says. Each text style carries the text itself; basic text is transformed (upper case, ...) here,
 * rich text keeps its markup and its transform is applied to the link spans when drawn.
 */
internal fun TextModel.toTextUiModel(isDarkModeEnabled: Boolean): UiModel =
    when (this) {
        is TextModel.Basic -> BasicTextUiModel(
            properties = properties?.map { transformBlockStateGeneralProperties(it, isDarkModeEnabled) },
            styling = textStyles.orDefault().map { it.toTextStylingBlock(value, isDarkModeEnabled, transformText = true) },
        )

        is TextModel.Rich -> RichTextUiModel(
            properties = properties?.map { transformBlockStateGeneralProperties(it, isDarkModeEnabled) },
            styling = textStyles.orDefault().map { it.toTextStylingBlock(value, isDarkModeEnabled, transformText = false) },
            linkStyling = linkStyles.orDefault().map { it.toTextStylingBlock(value, isDarkModeEnabled, transformText = false) },
            linkTarget = openLinks.linkTarget,
        )
    }

/**
 * A text with no styles keeps its value and draws with default styling: one block with nothing set.
 */
private fun List<BasicStateBlockModel<TextStylingPropertiesModel>>.orDefault() =
    ifEmpty {
        // Only the horizontal alignment (Left) and the font style (Normal) are given. Every other
        // field is null and becomes unspecified or absent in toTextStylingUiModel.
        listOf(
            BasicStateBlockModel(
                TextStylingPropertiesModel(
                    textColor = null, fontSize = null, fontFamily = null, fontWeight = null, lineHeight = null,
                    horizontalTextAlign = HorizontalTextAlign.Left, baselineTextAlign = null,
                    fontStyle = FontStyleModel.Normal, textTransform = null, letterSpacing = null,
                    textDecoration = null, lineLimit = null,
                ),
            ),
        )
    }

private fun BasicStateBlockModel<TextStylingPropertiesModel>.toTextStylingBlock(
    value: BindData,
    isDarkModeEnabled: Boolean,
    transformText: Boolean,
): BasicStateBlockUiModel<TextStylingUiModel> {
    // The bound value is converted once per block and shared by all of that block's interaction
    // states.
    val text = transformBindingData(value)
    // The same text, mode and transform flag are applied to every state of the block.
    val style = { model: TextStylingPropertiesModel ->
        model.toTextStylingUiModel(text, isDarkModeEnabled, transformText)
    }
    // The default is always mapped. A state the model leaves out stays null.
    return BasicStateBlockUiModel(
        default = style(default),
        pressed = pressed?.let(style),
        hovered = hovered?.let(style),
        focussed = focussed?.let(style),
        disabled = disabled?.let(style),
    )
}

/**
 * Unset sizes stay unspecified, so the text takes the theme's; an unset line limit shows every
 * line.
 */
private fun TextStylingPropertiesModel.toTextStylingUiModel(
    text: BindDataUiModel,
    isDarkModeEnabled: Boolean,
    transformText: Boolean,
): TextStylingUiModel {
    // The transform is worked out once. It is used both to change basic text now and to be kept on
    // the style, so rich text can apply it when drawn.
    val transform = textTransform.toTextTransformUiModel()
    return TextStylingUiModel(
        text = if (transformText && text is BindDataUiModel.Value) {
            // For example, "hello world" with UpperCase becomes "HELLO WORLD".
            BindDataUiModel.Value(text.text.transformed(transform))
        } else {
            text
        },
        textColor = textColor?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        fontFamily = fontFamily,
        fontWeight = fontWeight?.toFontWeight(),
        lineHeight = lineHeight?.sp ?: TextUnit.Unspecified,
        textAlign = horizontalTextAlign.toTextAlign(),
        baselineShift = baselineTextAlign?.toBaselineShift(),
        fontStyle = if (fontStyle == FontStyleModel.Italic) FontStyle.Italic else FontStyle.Normal,
        letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
        textDecoration = textDecoration?.toTextDecoration(),
        textTransform = transform,
        maxLines = lineLimit ?: Int.MAX_VALUE,
    )
}

/**
 * A missing transform counts as None.
 */
private fun TextTransform?.toTextTransformUiModel(): TextTransformUiModel =
    when (this) {
        TextTransform.Capitalize -> TextTransformUiModel.Capitalize
        TextTransform.UpperCase -> TextTransformUiModel.UpperCase
        TextTransform.Lowercase -> TextTransformUiModel.Lowercase
        TextTransform.None, null -> TextTransformUiModel.None
    }

/**
 * Capitalize raises the first letter of each word and leaves the rest as written.
 */
private fun String.transformed(transform: TextTransformUiModel): String =
    when (transform) {
        // Kotlin's uppercase and lowercase do not depend on the device locale.
        TextTransformUiModel.UpperCase -> uppercase()
        TextTransformUiModel.Lowercase -> lowercase()
        // Words are split only on single spaces. "my big day" becomes "My Big Day", "hello-world"
        // becomes "Hello-world", a double space is kept, and "hELLO" becomes "HELLO".
        TextTransformUiModel.Capitalize -> split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercaseChar() }
        }
        TextTransformUiModel.None -> this
    }

/**
 * The weights map one to one, by name.
 */
private fun FontWeightModel.toFontWeight(): FontWeight =
    when (this) {
        FontWeightModel.W100 -> FontWeight.W100
        FontWeightModel.W200 -> FontWeight.W200
        FontWeightModel.W300 -> FontWeight.W300
        FontWeightModel.W400 -> FontWeight.W400
        FontWeightModel.W500 -> FontWeight.W500
        FontWeightModel.W600 -> FontWeight.W600
        FontWeightModel.W700 -> FontWeight.W700
        FontWeightModel.W800 -> FontWeight.W800
        FontWeightModel.W900 -> FontWeight.W900
    }

/**
 * Left and Right are fixed sides. Start and End follow the layout direction, so they swap in
 * right-to-left text.
 */
private fun HorizontalTextAlign.toTextAlign(): TextAlign =
    when (this) {
        HorizontalTextAlign.Left -> TextAlign.Left
        HorizontalTextAlign.Right -> TextAlign.Right
        HorizontalTextAlign.Center -> TextAlign.Center
        HorizontalTextAlign.Start -> TextAlign.Start
        HorizontalTextAlign.End -> TextAlign.End
        HorizontalTextAlign.Justify -> TextAlign.Justify
    }

private fun BaselineTextAlign.toBaselineShift(): BaselineShift =
    when (this) {
        // Baseline maps to no shift.
        BaselineTextAlign.Super -> BaselineShift.Superscript
        BaselineTextAlign.Sub -> BaselineShift.Subscript
        BaselineTextAlign.Baseline -> BaselineShift.None
    }

private fun TextDecorationModel.toTextDecoration(): TextDecoration =
    when (this) {
        TextDecorationModel.Underline -> TextDecoration.Underline
        // StrikeThrough is drawn as a line through the text.
        TextDecorationModel.StrikeThrough -> TextDecoration.LineThrough
        TextDecorationModel.None -> TextDecoration.None
    }
