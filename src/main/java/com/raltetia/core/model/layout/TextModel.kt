/*
 * Text layout nodes and their styles. Basic and Rich share general styles, per-breakpoint text
 * styles and a BindData value. Rich adds link styles and where links open.
 */
package com.raltetia.core.model.layout

import com.raltetia.core.model.databinding.BindData

/**
 * Basic and rich text nodes: their general styles, text styles per breakpoint and the bound text.
 */
sealed class TextModel : LayoutModel() {
    data class Basic(
        val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        val textStyles: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        val value: BindData,
    ) : TextModel()

    /**
     * linkStyles is its own list, so link spans can be styled apart from the body text.
     */
    data class Rich(
        val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
        override val breakpoints: Map<BreakPointModel, Int>?,
        override val order: Int,
        val textStyles: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        val openLinks: LinkOpenTarget,
        val linkStyles: List<BasicStateBlockModel<TextStylingPropertiesModel>>,
        val value: BindData,
    ) : TextModel()
}

/**
 * Every field is nullable except horizontal alignment and font style, which each text style must
 * set.
 */
data class TextStylingPropertiesModel(
    val textColor: ThemeColorModel?,
    val fontSize: Float?,
    val fontFamily: String?,
    val fontWeight: FontWeightModel?,
    val lineHeight: Float?,
    val horizontalTextAlign: HorizontalTextAlign,
    val baselineTextAlign: BaselineTextAlign?,
    val fontStyle: FontStyleModel,
    val textTransform: TextTransform?,
    val letterSpacing: Float?,
    val textDecoration: TextDecorationModel?,
    val lineLimit: Int?,
)

enum class FontWeightModel { W100, W200, W300, W400, W500, W600, W700, W800, W900 }

enum class HorizontalTextAlign { Left, Right, Center, Start, End, Justify }

enum class BaselineTextAlign { Super, Sub, Baseline }

enum class FontStyleModel { Normal, Italic }

/**
 * Has the same four cases as SpanTransform but in a different order. Convert by name or with a
 * when, never by ordinal.
 */
enum class TextTransform { Capitalize, UpperCase, Lowercase, None }

enum class TextDecorationModel { Underline, StrikeThrough, None }

/**
 * Two choices only. LinkTarget in the UI layer adds Passthrough.
 */
enum class LinkOpenTarget { Internally, Externally }
