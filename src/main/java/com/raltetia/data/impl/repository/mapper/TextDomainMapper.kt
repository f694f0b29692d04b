/*
 * Converts basic and rich text layout nodes from the network model into domain TextModel values.
 * It also maps the network text styling enums to their domain counterparts. Text styles from a
 * node's own style entries are folded in list order by toTextStylingPropertiesStateBlock, so each
 * entry inherits fields that earlier entries set and each interaction state falls back to that
 * entry's default. getStateTextStylingPropertiesModel then converts every resolved style. Rich
 * text also folds its general properties across entries and resolves link styles separately, while
 * both node kinds get their displayed value from RoktDataBinding.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BaselineTextAlign
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.FontStyleModel
import com.raltetia.core.model.layout.FontWeightModel
import com.raltetia.core.model.layout.HorizontalTextAlign
import com.raltetia.core.model.layout.TextDecorationModel
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.model.layout.TextStylingPropertiesModel
import com.raltetia.core.model.layout.TextTransform
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BasicTextModel
import com.raltetia.network.model.FontBaselineAlignment
import com.raltetia.network.model.FontJustification
import com.raltetia.network.model.FontStyle
import com.raltetia.network.model.FontWeight
import com.raltetia.network.model.InlineTextStylingProperties
import com.raltetia.network.model.LinkOpenTarget
import com.raltetia.network.model.NetworkGeneralProperties
import com.raltetia.network.model.additiveDeepCopy as additiveNetworkDeepCopy
import com.raltetia.network.model.RichTextModel
import com.raltetia.network.model.TextDecoration
import com.raltetia.network.model.TextStylingProperties

/**
 * Splits each own style entry into two parts. The text part is collected in elementStatesList for
 * inheritance resolution, and the dimension, spacing, flex child and background part is mapped to
 * domain state blocks. The order is taken from the first entry.
 */
internal fun BasicTextModel.toBasicTextModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    contextKey: String? = null,
    dataBinding: RoktDataBinding
): TextModel {
    // Filled as a side effect of the map below, so it ends up with one entry per own style entry
    // in the same order; toTextStylingPropertiesStateBlock depends on that order for inheritance.
    val elementStatesList = mutableListOf<BasicStateStylingBlock<TextStylingProperties>>()
    val elements = styles?.elements?.own?.map { block ->
        elementStatesList.add(
            BasicStateStylingBlock(
                default = block.default.text,
                pressed = block.pressed?.text,
                hovered = block.hovered?.text,
                focussed = block.focussed?.text,
                disabled = block.disabled?.text
            )
        )
        // Every state gets a NetworkGeneralProperties even when the block lacks that state, in
        // which case all four fields are null. Unlike the rich path, entries here are not merged
        // with earlier entries.
        BasicStateStylingBlock(
            default = NetworkGeneralProperties(
                dimension = block.default.dimension,
                spacing = block.default.spacing,
                flexChild = block.default.flexChild,
                background = block.default.background
            ),
            pressed = NetworkGeneralProperties(
                dimension = block.pressed?.dimension,
                spacing = block.pressed?.spacing,
                flexChild = block.pressed?.flexChild,
                background = block.pressed?.background
            ),
            hovered = NetworkGeneralProperties(
                dimension = block.hovered?.dimension,
                spacing = block.hovered?.spacing,
                flexChild = block.hovered?.flexChild,
                background = block.hovered?.background
            ),
            focussed = NetworkGeneralProperties(
                dimension = block.focussed?.dimension,
                spacing = block.focussed?.spacing,
                flexChild = block.focussed?.flexChild,
                background = block.focussed?.background
            ),
            disabled = NetworkGeneralProperties(
                dimension = block.disabled?.dimension,
                spacing = block.disabled?.spacing,
                flexChild = block.disabled?.flexChild,
                background = block.disabled?.background
            ),
        )
    }
    // Null when the node has no styles or no own elements.
    val domainElements = elements?.toGeneralPropertiesBlockStateModel()
    val breakpoint = getBreakpoint(breakpoints)
    val textElements = toTextStylingPropertiesStateBlock(elementStatesList)

    // The raw value is resolved against the offer and optional context key, so the model carries
    // the bound text rather than the template.
    val bindValue = dataBinding.bindValue(value, contextKey, offer)

    // Only the first entry's default flex child order counts; missing styles, an empty list or an
    // unset order all give 0.
    val order = elements?.getOrNull(0)?.default?.flexChild?.order ?: 0

    return TextModel.Basic(
        properties = domainElements,
        breakpoints = breakpoint,
        order = order,
        textStyles = textElements,
        value = bindValue,
    )
}

/**
 * Unlike the basic path, general properties accumulate across own style entries, so a later entry
 * keeps fields it leaves unset from earlier ones. Link styles come from the link elements and get
 * the same state inheritance as the body text.
 */
internal fun RichTextModel.toRichTextModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    contextKey: String? = null,
    dataBinding: RoktDataBinding
): TextModel {

    val elementStatesList = mutableListOf<BasicStateStylingBlock<TextStylingProperties>>()

    // Running values carried between iterations of the map below; each holds the merged general
    // properties of the previous entry for one state.
    var elementDefault: NetworkGeneralProperties? = null
    var elementPressed: NetworkGeneralProperties? = null
    var elementHovered: NetworkGeneralProperties? = null
    var elementFocussed: NetworkGeneralProperties? = null
    var elementDisabled: NetworkGeneralProperties? = null

    val elements = styles?.elements?.own?.map { block ->
        elementStatesList.add(
            BasicStateStylingBlock(
                default = block.default.text,
                pressed = block.pressed?.text,
                hovered = block.hovered?.text,
                focussed = block.focussed?.text,
                disabled = block.disabled?.text
            )
        )

        // Assigning previous state value to current state if not present
        elementDefault = NetworkGeneralProperties(
            dimension = block.default.dimension,
            spacing = block.default.spacing,
            flexChild = block.default.flexChild,
            background = block.default.background
        ).additiveNetworkDeepCopy(elementDefault) as NetworkGeneralProperties

        // A state's properties are built only when the block defines that state. The result,
        // possibly null, is merged with the previous entry's value for the same state. Unlike text
        // styles, pressed is not merged with default here.
        elementPressed = block.pressed?.let {
            NetworkGeneralProperties(
                dimension = it.dimension,
                spacing = it.spacing,
                flexChild = it.flexChild,
                background = it.background
            )
        }.additiveNetworkDeepCopy(elementPressed)

        elementHovered = block.hovered?.let {
            NetworkGeneralProperties(
                dimension = it.dimension,
                spacing = it.spacing,
                flexChild = it.flexChild,
                background = it.background
            )
        }.additiveNetworkDeepCopy(elementHovered)

        elementFocussed = block.focussed?.let {
            NetworkGeneralProperties(
                dimension = it.dimension,
                spacing = it.spacing,
                flexChild = it.flexChild,
                background = it.background
            )
        }.additiveNetworkDeepCopy(elementFocussed)

        elementDisabled = block.disabled?.let {
            NetworkGeneralProperties(
                dimension = it.dimension,
                spacing = it.spacing,
                flexChild = it.flexChild,
                background = it.background
            )
        }.additiveNetworkDeepCopy(elementDisabled)

        // Each entry is converted to its domain model inside the map, so elements already holds
        // domain blocks and the order below must be read from the raw styles.
        BasicStateStylingBlock(
            elementDefault,
            elementPressed,
            elementHovered,
            elementFocussed,
            elementDisabled
        ).toGeneralPropertiesBlockStateModel()

    }

    // One entry per link element. Converting from InlineTextStylingProperties leaves lineHeight,
    // horizontalTextAlign and lineLimit unset.
    val inlineElementStatesList = mutableListOf<BasicStateStylingBlock<TextStylingProperties?>>()
    styles?.elements?.link?.map { block ->
        val updatedInlineElementDefault: TextStylingProperties? = block.default.text.toTextStylingProperties()
        val updatedInlineElementPressed = block.pressed?.text?.toTextStylingProperties()
        val updatedInlineElementHovered = block.hovered?.text?.toTextStylingProperties()
        val updatedInlineElementFocussed = block.focussed?.text?.toTextStylingProperties()
        val updatedInlineElementDisabled = block.disabled?.text?.toTextStylingProperties()

        inlineElementStatesList.add(
            BasicStateStylingBlock(
                default = updatedInlineElementDefault,
                pressed = updatedInlineElementPressed,
                hovered = updatedInlineElementHovered,
                focussed = updatedInlineElementFocussed,
                disabled = updatedInlineElementDisabled
            )
        )
    }

    val breakpoint = getBreakpoint(breakpoints)
    val textElements = toTextStylingPropertiesStateBlock(elementStatesList)
    // Resolved with its own running values, so link styles never inherit fields from the body text
    // styles.
    val linkTextElements = toTextStylingPropertiesStateBlock(inlineElementStatesList)

    // Only Internally maps to internal opening; any other value opens links externally.
    val linkOpenTarget = if (openLinks == LinkOpenTarget.Internally) {
        com.raltetia.core.model.layout.LinkOpenTarget.Internally
    } else {
        com.raltetia.core.model.layout.LinkOpenTarget.Externally
    }

    val bindValue = dataBinding.bindValue(value, contextKey, offer)

    // Read from the raw styles because elements is already mapped; 0 when any link in the chain is
    // missing.
    val order = styles?.elements?.own?.getOrNull(0)?.default?.flexChild?.order ?: 0

    return TextModel.Rich(
        properties = elements,
        breakpoints = breakpoint,
        order = order,
        textStyles = textElements,
        openLinks = linkOpenTarget,
        linkStyles = linkTextElements,
        value = bindValue
    )
}

/**
 * Null in, null out. lineHeight, horizontalTextAlign and lineLimit are omitted from the
 * constructor call, so they take the constructor defaults.
 */
private fun InlineTextStylingProperties?.toTextStylingProperties(): TextStylingProperties? =
    this?.let {
        TextStylingProperties(
            textColor = it.textColor,
            fontSize = it.fontSize,
            fontFamily = it.fontFamily,
            fontWeight = it.fontWeight,
            baselineTextAlign = it.baselineTextAlign,
            fontStyle = it.fontStyle,
            textTransform = it.textTransform,
            letterSpacing = it.letterSpacing,
            textDecoration = it.textDecoration
        )
    }

/**
 * Null stays null so an unset weight stays unset in the domain model.
 */
internal fun getFontWeight(fontWeight: FontWeight?): FontWeightModel? = when (fontWeight) {
    null -> null
    FontWeight.W100 -> FontWeightModel.W100
    FontWeight.W200 -> FontWeightModel.W200
    FontWeight.W300 -> FontWeightModel.W300
    FontWeight.W400 -> FontWeightModel.W400
    FontWeight.W500 -> FontWeightModel.W500
    FontWeight.W600 -> FontWeightModel.W600
    FontWeight.W700 -> FontWeightModel.W700
    FontWeight.W800 -> FontWeightModel.W800
    FontWeight.W900 -> FontWeightModel.W900
}

/**
 * Unlike most of these mappers, a null justification becomes Left rather than null, so every
 * converted style has a horizontal alignment.
 */
internal fun getHorizontalTextAlignment(horizontalTextAlign: FontJustification?): HorizontalTextAlign =
    when (horizontalTextAlign) {
        null -> HorizontalTextAlign.Left
        FontJustification.Left -> HorizontalTextAlign.Left
        FontJustification.Right -> HorizontalTextAlign.Right
        FontJustification.Center -> HorizontalTextAlign.Center
        FontJustification.Start -> HorizontalTextAlign.Start
        FontJustification.End -> HorizontalTextAlign.End
        FontJustification.Justify -> HorizontalTextAlign.Justify
    }
internal fun getBaselineTextAlignment(baselineTextAlign: FontBaselineAlignment?): BaselineTextAlign? =
    when (baselineTextAlign) {
        null -> null
        FontBaselineAlignment.Super -> BaselineTextAlign.Super
        FontBaselineAlignment.Sub -> BaselineTextAlign.Sub
        FontBaselineAlignment.Baseline -> BaselineTextAlign.Baseline
    }

/**
 * A null style becomes Normal, so every converted style has a font style.
 */
internal fun getFontStyle(fontStyle: FontStyle?): FontStyleModel = when (fontStyle) {
    null -> FontStyleModel.Normal
    FontStyle.Normal -> FontStyleModel.Normal
    FontStyle.Italic -> FontStyleModel.Italic
}

/**
 * Null stays null; each network transform maps to the domain case of the same meaning.
 */
internal fun getTextTransform(textTransform: com.raltetia.network.model.TextTransform?): TextTransform? =
    when (textTransform) {
        null -> null
        com.raltetia.network.model.TextTransform.Capitalize -> TextTransform.Capitalize
        com.raltetia.network.model.TextTransform.Uppercase -> TextTransform.UpperCase
        com.raltetia.network.model.TextTransform.Lowercase -> TextTransform.Lowercase
        com.raltetia.network.model.TextTransform.None -> TextTransform.None
    }

/**
 * Null stays null; None maps to None and is kept distinct from an unset decoration.
 */
internal fun getTextDecoration(textDecoration: TextDecoration?): TextDecorationModel? = when (textDecoration) {
    null -> null
    TextDecoration.Underline -> TextDecorationModel.Underline
    TextDecoration.StrikeThrough -> TextDecorationModel.StrikeThrough
    TextDecoration.None -> TextDecorationModel.None
}

/**
 * Folds the list in order, keeping running values per state, and returns one resolved domain block
 * per input entry. Example: entry 0 has default {fontSize 12, textColor red} and pressed
 * {textColor blue}, giving pressed {12, blue}. Entry 1 has default {fontSize 16} and pressed
 * {W700}. Default becomes {16, red}. Pressed becomes {W700, 16, red}, because the new default's
 * red fills textColor before the previous pressed blue is consulted.
 */
internal fun toTextStylingPropertiesStateBlock(
    properties: List<BasicStateStylingBlock<out TextStylingProperties?>>
): List<BasicStateBlockModel<TextStylingPropertiesModel>> {
    var default: TextStylingProperties? = null
    var pressed: TextStylingProperties? = null
    var hovered: TextStylingProperties? = null
    var focussed: TextStylingProperties? = null
    var disabled: TextStylingProperties? = null
    return properties.map { block ->
        default = block.default.additiveDeepCopy(default)

        // Precedence is this entry's state, then this entry's merged default, then the previous
        // entry's state. When the entry has no pressed block, the running pressed becomes null,
        // and later entries no longer see the earlier pressed values.
        pressed = block.pressed?.additiveDeepCopy(default)?.additiveDeepCopy(pressed)

        hovered = block.hovered?.additiveDeepCopy(default)?.additiveDeepCopy(hovered)

        focussed = block.focussed?.additiveDeepCopy(default)?.additiveDeepCopy(focussed)

        disabled = block.disabled?.additiveDeepCopy(default)?.additiveDeepCopy(disabled)

        // A state that resolved to null is emitted as the merged default, so every output block
        // has all five states filled.
        getTextStylingPropertiesStateBlock(
            BasicStateStylingBlock(
                default,
                pressed ?: default,
                hovered ?: default,
                focussed ?: default,
                disabled ?: default
            )
        )
    }
}

/**
 * Field-by-field merge in which the receiver's non-null fields win and other fills the rest. The
 * result is null only when both sides are null; a receiver with all null fields still yields a
 * copy of other's values.
 */
internal fun TextStylingProperties?.additiveDeepCopy(other: TextStylingProperties?): TextStylingProperties? =
    if (this == null && other == null) null else TextStylingProperties(
        textColor = this?.textColor ?: other?.textColor,
        fontSize = this?.fontSize ?: other?.fontSize,
        fontFamily = this?.fontFamily ?: other?.fontFamily,
        fontWeight = this?.fontWeight ?: other?.fontWeight,
        lineHeight = this?.lineHeight ?: other?.lineHeight,
        horizontalTextAlign = this?.horizontalTextAlign ?: other?.horizontalTextAlign,
        baselineTextAlign = this?.baselineTextAlign ?: other?.baselineTextAlign,
        fontStyle = this?.fontStyle ?: other?.fontStyle,
        textTransform = this?.textTransform ?: other?.textTransform,
        letterSpacing = this?.letterSpacing ?: other?.letterSpacing,
        textDecoration = this?.textDecoration ?: other?.textDecoration,
        lineLimit = this?.lineLimit ?: other?.lineLimit
    )

/**
 * Converts each of the five states independently; a null state becomes a model with only the
 * default alignment and font style set.
 */
internal fun getTextStylingPropertiesStateBlock(properties: BasicStateStylingBlock<TextStylingProperties?>) =
    BasicStateBlockModel(
        default = getStateTextStylingPropertiesModel(properties.default),
        pressed = getStateTextStylingPropertiesModel(properties.pressed),
        hovered = getStateTextStylingPropertiesModel(properties.hovered),
        focussed = getStateTextStylingPropertiesModel(properties.focussed),
        disabled = getStateTextStylingPropertiesModel(properties.disabled),
    )

/**
 * A null input still yields a model. Every field is null except horizontalTextAlign, which becomes
 * Left, and fontStyle, which becomes Normal. Enums pass through the mappers above, and the color
 * goes through toThemeColorModel.
 */
internal fun getStateTextStylingPropertiesModel(textStyle: TextStylingProperties?): TextStylingPropertiesModel =
    TextStylingPropertiesModel(
        textColor = textStyle?.textColor?.toThemeColorModel(),
        fontSize = textStyle?.fontSize,
        fontFamily = textStyle?.fontFamily,
        fontWeight = getFontWeight(textStyle?.fontWeight),
        lineHeight = textStyle?.lineHeight,
        horizontalTextAlign = getHorizontalTextAlignment(textStyle?.horizontalTextAlign),
        baselineTextAlign = getBaselineTextAlignment(textStyle?.baselineTextAlign),
        fontStyle = getFontStyle(textStyle?.fontStyle),
        textTransform = getTextTransform(textStyle?.textTransform),
        letterSpacing = textStyle?.letterSpacing,
        textDecoration = getTextDecoration(textStyle?.textDecoration),
        lineLimit = textStyle?.lineLimit
    )
