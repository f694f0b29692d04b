/*
 * Converts network styling blocks (dimension, spacing, flex-child and background groups) into the
 * core layout models, either per interaction state (default, pressed, hovered, focussed, disabled)
 * or as a single stateless default. The list mappers walk their input in order and keep running
 * per-state values in local variables, so each output entry depends on every entry before it. The
 * general-properties lists combine entries through additiveDeepCopy, while the background-only
 * lists replace a state's value whenever a new non-null one appears. Everything ends in the
 * single-block mappers and toGeneralPropertiesModel, which turn padding strings, enums and colours
 * into model types.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BackgroundImageModel
import com.raltetia.core.model.layout.BackgroundImagePositionModel
import com.raltetia.core.model.layout.BackgroundImageScaleTypeModel
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ContainerChildPropertiesModel
import com.raltetia.core.model.layout.DimensionPropertiesModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.Height
import com.raltetia.core.model.layout.HorizontalAlignSelf
import com.raltetia.core.model.layout.Offset
import com.raltetia.core.model.layout.Padding
import com.raltetia.core.model.layout.SpacingPropertiesModel
import com.raltetia.core.model.layout.ThemeColorModel
import com.raltetia.core.model.layout.ThemeUrlModel
import com.raltetia.core.model.layout.VerticalAlignSelf
import com.raltetia.core.model.layout.Width
import com.raltetia.core.utilities.Utils
import com.raltetia.network.model.BackgroundImage
import com.raltetia.network.model.BackgroundImagePosition
import com.raltetia.network.model.BackgroundImageScale
import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionHeightFitValue
import com.raltetia.network.model.DimensionHeightValue
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.DimensionWidthFitValue
import com.raltetia.network.model.DimensionWidthValue
import com.raltetia.network.model.FlexChildFlexPosition
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.NetworkGeneralProperties
import com.raltetia.network.model.SpacingStylingProperties
import com.raltetia.network.model.StatelessStylingBlock
import com.raltetia.network.model.ThemeColor
import com.raltetia.network.model.additiveDeepCopy

/**
 * Returns exactly one state model per input entry, in input order. For each state it builds a
 * NetworkGeneralProperties from that entry's four groups and combines it through additiveDeepCopy
 * with the copy accumulated from all earlier entries. Entry i therefore reflects entries 0 through
 * i, not just itself. The combined block is then handed to the single-block mapper, which adds
 * each state's fallback to default group by group.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList", "LongMethod")
internal fun List<BasicStateStylingBlock<NetworkGeneralProperties>>.toGeneralPropertiesBlockStateModel():
        List<BasicStateBlockModel<GeneralPropertiesModel>> {
    val result = ArrayList<BasicStateBlockModel<GeneralPropertiesModel>>(size)
    // These accumulators are declared outside the loop on purpose, so each iteration combines with
    // the result of the previous one; on the first entry they are still null.
    var defaultDeepCopy: NetworkGeneralProperties? = null
    var pressedDeepCopy: NetworkGeneralProperties? = null
    var hoveredDeepCopy: NetworkGeneralProperties? = null
    var focussedDeepCopy: NetworkGeneralProperties? = null
    var disabledDeepCopy: NetworkGeneralProperties? = null

    for (style in this) {
        // The cast narrows the combined default to the non-null NetworkGeneralProperties that the
        // block's default slot and later field access need; a result of any other type throws
        // ClassCastException here.
        defaultDeepCopy = NetworkGeneralProperties(
            dimension = style.default.dimension,
            spacing = style.default.spacing,
            flexChild = style.default.flexChild,
            background = style.default.background,
        ).additiveDeepCopy(defaultDeepCopy) as NetworkGeneralProperties

        // When this entry has no pressed state, additiveDeepCopy is still called on the null
        // receiver with the running pressed copy. The other three states below follow the same
        // pattern.
        pressedDeepCopy = style.pressed?.let { pressed ->
            NetworkGeneralProperties(
                dimension = pressed.dimension,
                spacing = pressed.spacing,
                flexChild = pressed.flexChild,
                background = pressed.background,
            )
        }.additiveDeepCopy(pressedDeepCopy)

        hoveredDeepCopy = style.hovered?.let { hovered ->
            NetworkGeneralProperties(
                dimension = hovered.dimension,
                spacing = hovered.spacing,
                flexChild = hovered.flexChild,
                background = hovered.background,
            )
        }.additiveDeepCopy(hoveredDeepCopy)

        focussedDeepCopy = style.focussed?.let { focussed ->
            NetworkGeneralProperties(
                dimension = focussed.dimension,
                spacing = focussed.spacing,
                flexChild = focussed.flexChild,
                background = focussed.background,
            )
        }.additiveDeepCopy(focussedDeepCopy)

        disabledDeepCopy = style.disabled?.let { disabled ->
            NetworkGeneralProperties(
                dimension = disabled.dimension,
                spacing = disabled.spacing,
                flexChild = disabled.flexChild,
                background = disabled.background,
            )
        }.additiveDeepCopy(disabledDeepCopy)

        // Reuses the single-block mapper, so each accumulated non-default state is also combined
        // with the accumulated default before it is converted.
        result.add(
            BasicStateStylingBlock(
                default = defaultDeepCopy,
                pressed = pressedDeepCopy,
                hovered = hoveredDeepCopy,
                focussed = focussedDeepCopy,
                disabled = disabledDeepCopy,
            ).toGeneralPropertiesBlockStateModel()
        )
    }
    return result
}

/**
 * The default state is converted as given. Each other state is converted only when present, and
 * each of its four groups is first combined with the matching default group through
 * additiveDeepCopy. A pressed block that sets only background still gets the dimension, spacing
 * and flex-child groups that default provides. An absent state stays null in the result.
 */
internal fun BasicStateStylingBlock<NetworkGeneralProperties>.toGeneralPropertiesBlockStateModel():
        BasicStateBlockModel<GeneralPropertiesModel> {
    val defaultGeneralProperties = toGeneralPropertiesModel(
        dimensionStylingProperties = default.dimension,
        spacingStylingProperties = default.spacing,
        flexChildStylingProperties = default.flexChild,
        backgroundStylingProperties = default.background,
    )
    val pressedGeneralProperties = pressed?.let { pressed ->
        toGeneralPropertiesModel(
            dimensionStylingProperties = pressed.dimension.additiveDeepCopy(default.dimension),
            spacingStylingProperties = pressed.spacing.additiveDeepCopy(default.spacing),
            flexChildStylingProperties = pressed.flexChild.additiveDeepCopy(default.flexChild),
            backgroundStylingProperties = pressed.background.additiveDeepCopy(default.background),
        )
    }
    val hoveredGeneralProperties = hovered?.let { hovered ->
        toGeneralPropertiesModel(
            dimensionStylingProperties = hovered.dimension.additiveDeepCopy(default.dimension),
            spacingStylingProperties = hovered.spacing.additiveDeepCopy(default.spacing),
            flexChildStylingProperties = hovered.flexChild.additiveDeepCopy(default.flexChild),
            backgroundStylingProperties = hovered.background.additiveDeepCopy(default.background),
        )
    }
    val focussedGeneralProperties = focussed?.let { focussed ->
        toGeneralPropertiesModel(
            dimensionStylingProperties = focussed.dimension.additiveDeepCopy(default.dimension),
            spacingStylingProperties = focussed.spacing.additiveDeepCopy(default.spacing),
            flexChildStylingProperties = focussed.flexChild.additiveDeepCopy(default.flexChild),
            backgroundStylingProperties = focussed.background.additiveDeepCopy(default.background),
        )
    }
    val disabledGeneralProperties = disabled?.let { disabled ->
        toGeneralPropertiesModel(
            dimensionStylingProperties = disabled.dimension.additiveDeepCopy(default.dimension),
            spacingStylingProperties = disabled.spacing.additiveDeepCopy(default.spacing),
            flexChildStylingProperties = disabled.flexChild.additiveDeepCopy(default.flexChild),
            backgroundStylingProperties = disabled.background.additiveDeepCopy(default.background),
        )
    }
    return BasicStateBlockModel(
        default = defaultGeneralProperties,
        pressed = pressedGeneralProperties,
        hovered = hoveredGeneralProperties,
        focussed = focussedGeneralProperties,
        disabled = disabledGeneralProperties,
    )
}

/**
 * Stateless version of the general-properties list mapper. It keeps a single running default that
 * is combined across entries in order, and it yields one StatelessStylingBlock per input entry.
 */
@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
internal fun List<StatelessStylingBlock<NetworkGeneralProperties>>.toGeneralPropertiesStatelessStyle():
        List<com.raltetia.core.model.layout.StatelessStylingBlock<GeneralPropertiesModel>> {
    val result = ArrayList<com.raltetia.core.model.layout.StatelessStylingBlock<GeneralPropertiesModel>>(size)
    var defaultDeepCopy: NetworkGeneralProperties? = null

    for (style in this) {
        defaultDeepCopy = NetworkGeneralProperties(
            dimension = style.default.dimension,
            spacing = style.default.spacing,
            flexChild = style.default.flexChild,
            background = style.default.background,
        ).additiveDeepCopy(defaultDeepCopy) as NetworkGeneralProperties

        result.add(
            com.raltetia.core.model.layout.StatelessStylingBlock(
                default = toGeneralPropertiesModel(
                    dimensionStylingProperties = defaultDeepCopy.dimension,
                    spacingStylingProperties = defaultDeepCopy.spacing,
                    flexChildStylingProperties = defaultDeepCopy.flexChild,
                    backgroundStylingProperties = defaultDeepCopy.background,
                ),
            ),
        )
    }
    return result
}

/**
 * Returns a model with both fields null for a null colour. Otherwise it validates light and, when
 * present, dark with Utils.parseColor. The model keeps the original strings, not the parsed
 * values. Any exception raised during validation is replaced by an IllegalArgumentException whose
 * message embeds this ThemeColor.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
internal fun ThemeColor?.toThemeColorModel(): ThemeColorModel =
    if (this != null) {
        try {
            // The parse result is discarded; this call only checks that the string is a valid
            // colour and throws if it is not.
            Utils.parseColor(light)
            dark?.let {
                Utils.parseColor(it)
            }
            ThemeColorModel(
                light = light,
                dark = dark,
            )
        } catch (e: Exception) {
            throw IllegalArgumentException("Error parsing color $this")
        }
    } else {
        ThemeColorModel(
            light = null,
            dark = null,
        )
    }

/**
 * The dimension field is never null. When dimensionStylingProperties is null, the elvis branch
 * runs, and both of its casts are on null, so it yields a DimensionPropertiesModel with null width
 * and height. A non-null argument always takes the toDimensionPropertiesModel path instead. The
 * spacing, child and background groups are left null when their input is null.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod")
internal fun toGeneralPropertiesModel(
    dimensionStylingProperties: DimensionStylingProperties? = null,
    spacingStylingProperties: SpacingStylingProperties? = null,
    flexChildStylingProperties: FlexChildStylingProperties? = null,
    backgroundStylingProperties: BackgroundStylingProperties? = null,
): GeneralPropertiesModel = GeneralPropertiesModel(
    dimension = dimensionStylingProperties?.toDimensionPropertiesModel()
        ?: DimensionPropertiesModel(
            width = (dimensionStylingProperties?.width as? DimensionWidthValue.Fit).getWidth(),
            height = (dimensionStylingProperties?.height as? DimensionHeightValue.Fit).getHeight(),
        ),
    spacing = spacingStylingProperties?.toSpacingPropertiesModel(),
    childPropertiesModel = flexChildStylingProperties?.toContainerChildPropertiesModel(),
    background = backgroundStylingProperties?.toBackgroundPropertiesModel(),
)

/**
 * Width and height are each one of Fit, Fixed or Percentage. The safe casts set only the field
 * matching the actual variant and leave the other two null. Fixed values and the min and max
 * bounds are converted with toInt. Percentage values are divided by 100 before they are stored.
 * The final positional argument is passed as null.
 */
@Suppress("LongMethod")
private fun DimensionStylingProperties.toDimensionPropertiesModel() = DimensionPropertiesModel(
    width = (width as? DimensionWidthValue.Fit).getWidth(),
    fixWidth = (width as? DimensionWidthValue.Fixed)?.value?.toInt(),
    percentageWidth = (width as? DimensionWidthValue.Percentage)?.let { percentage -> percentage.value / 100 },
    minWidth = minWidth?.toInt(),
    maxWidth = maxWidth?.toInt(),
    height = (height as? DimensionHeightValue.Fit).getHeight(),
    fixHeight = (height as? DimensionHeightValue.Fixed)?.value?.toInt(),
    percentageHeight = (height as? DimensionHeightValue.Percentage)?.let { percentage -> percentage.value / 100 },
    minHeight = minHeight?.toInt(),
    maxHeight = maxHeight?.toInt(),
    null,
)

/**
 * Padding and margin share the same shorthand parser, and a null string yields all-zero values.
 * Offset uses its own two-value parser.
 */
private fun SpacingStylingProperties.toSpacingPropertiesModel() = SpacingPropertiesModel(
    padding = padding.getPaddingValue(),
    margin = margin.getPaddingValue(),
    offset = offset.getOffsetValue(),
)

/**
 * The single alignSelf value feeds both axes, and each axis maps it separately. Stretch produces
 * null on both axes.
 */
private fun FlexChildStylingProperties.toContainerChildPropertiesModel() = ContainerChildPropertiesModel(
    weight = weight,
    order = order,
    horizontalAlignSelf = alignSelf.getHorizontalSelfAlignment(),
    verticalAlignSelf = alignSelf.getVerticalSelfAlignment(),
)

/**
 * Either part is null when the corresponding network field is null. A present colour that fails
 * validation throws from toThemeColorModel.
 */
internal fun BackgroundStylingProperties.toBackgroundPropertiesModel() = BackgroundPropertiesModel(
    backgroundColor = backgroundColor?.toThemeColorModel(),
    backgroundImage = backgroundImage?.toBackgroundImageModel(),
)

/**
 * The light and dark URLs are copied as they are. A missing position or scale becomes null in the
 * model.
 */
internal fun BackgroundImage.toBackgroundImageModel() = BackgroundImageModel(
    url = ThemeUrlModel(
        light = this.url.light,
        dark = this.url.dark,
    ),
    position = this.position.getBackgroundImagePosition(),
    scaleType = this.scale.getScaleType(),
)

/**
 * One-to-one mapping of the nine positions; a null input stays null.
 */
@Suppress("CyclomaticComplexMethod")
internal fun BackgroundImagePosition?.getBackgroundImagePosition() = when (this) {
    null -> null
    BackgroundImagePosition.Top -> BackgroundImagePositionModel.Top
    BackgroundImagePosition.Right -> BackgroundImagePositionModel.Right
    BackgroundImagePosition.Bottom -> BackgroundImagePositionModel.Bottom
    BackgroundImagePosition.Left -> BackgroundImagePositionModel.Left
    BackgroundImagePosition.Center -> BackgroundImagePositionModel.Center
    BackgroundImagePosition.TopRight -> BackgroundImagePositionModel.TopRight
    BackgroundImagePosition.TopLeft -> BackgroundImagePositionModel.TopLeft
    BackgroundImagePosition.BottomLeft -> BackgroundImagePositionModel.BottomLeft
    BackgroundImagePosition.BottomRight -> BackgroundImagePositionModel.BottomRight
}

/**
 * One-to-one mapping of the three scale kinds; a null input stays null.
 */
internal fun BackgroundImageScale?.getScaleType() = when (this) {
    null -> null
    BackgroundImageScale.Crop -> BackgroundImageScaleTypeModel.Crop
    BackgroundImageScale.Fit -> BackgroundImageScaleTypeModel.Fit
    BackgroundImageScale.Fill -> BackgroundImageScaleTypeModel.Fill
}

/**
 * FlexStart and FlexEnd become Start and End. Stretch has no horizontal counterpart here and
 * returns null, the same as a missing value.
 */
@Suppress("CyclomaticComplexMethod")
private fun FlexChildFlexPosition?.getHorizontalSelfAlignment() = when (this) {
    null -> null
    FlexChildFlexPosition.Center -> HorizontalAlignSelf.Center
    FlexChildFlexPosition.FlexStart -> HorizontalAlignSelf.Start
    FlexChildFlexPosition.FlexEnd -> HorizontalAlignSelf.End
    FlexChildFlexPosition.Stretch -> null
}

/**
 * On the vertical axis FlexStart becomes Top and FlexEnd becomes Bottom. Stretch returns null, as
 * it does on the horizontal axis.
 */
@Suppress("CyclomaticComplexMethod")
private fun FlexChildFlexPosition?.getVerticalSelfAlignment() = when (this) {
    null -> null
    FlexChildFlexPosition.Center -> VerticalAlignSelf.Center
    FlexChildFlexPosition.FlexStart -> VerticalAlignSelf.Top
    FlexChildFlexPosition.FlexEnd -> VerticalAlignSelf.Bottom
    FlexChildFlexPosition.Stretch -> null
}

/**
 * Returns null both when the receiver is null and when its value is null. FitHeight maps to
 * Height.FillContent.
 */
@Suppress("CyclomaticComplexMethod")
private fun DimensionHeightValue.Fit?.getHeight() = when (this?.value) {
    null -> null
    DimensionHeightFitValue.WrapContent -> Height.WrapContent
    DimensionHeightFitValue.FitHeight -> Height.FillContent
}

/**
 * Returns null both when the receiver is null and when its value is null. FitWidth maps to
 * Width.FillContent.
 */
@Suppress("CyclomaticComplexMethod")
private fun DimensionWidthValue.Fit?.getWidth() = when (this?.value) {
    null -> null
    DimensionWidthFitValue.WrapContent -> Width.WrapContent
    DimensionWidthFitValue.FitWidth -> Width.FillContent
}

/**
 * Parses space-separated shorthand of one to four integers. For example, "4 8 12" gives top 4, end
 * 8, bottom 12 and start 8. Tokens that are not integers, such as "1.5" or an empty token from a
 * doubled space, count toward the size but become 0. For instance, "4  8" splits into three tokens
 * and yields top 4, end 0, bottom 8 and start 0. Tokens beyond the fourth are dropped.
 */
@Suppress("CyclomaticComplexMethod")
private fun String?.getPaddingValue(): Padding {
    // A missing padding string means no padding on any side.
    this ?: return Padding(0, 0, 0, 0)

    return splitValues(this).let {
        when (it.size) {
            // A single value applies to all four sides, so "6" gives 6 everywhere and a
            // non-integer token gives 0 everywhere.
            1 -> {
                (it.getOrNull(TOP) ?: 0).let { padding ->
                    Padding(padding, padding, padding, padding)
                }
            }
            // top & bottom = first value; end & start = second value
            2 -> {
                Padding(
                    top = it.getOrNull(TOP) ?: 0,
                    end = it.getOrNull(END) ?: 0,
                    bottom = it.getOrNull(TOP) ?: 0,
                    start = it.getOrNull(END) ?: 0,
                )
            }
            // top = first value; end & start = second value ; bottom = third value
            3 -> {
                Padding(
                    top = it.getOrNull(TOP) ?: 0,
                    end = it.getOrNull(END) ?: 0,
                    bottom = it.getOrNull(BOTTOM) ?: 0,
                    start = it.getOrNull(END) ?: 0,
                )
            }
            // top - first value; end - second value,; bottom - third value; start - 4th value
            4 -> {
                Padding(
                    top = it.getOrNull(TOP) ?: 0,
                    end = it.getOrNull(END) ?: 0,
                    bottom = it.getOrNull(BOTTOM) ?: 0,
                    start = it.getOrNull(START) ?: 0,
                )
            }
            else -> Padding(0, 0, 0, 0)
        }
    }
}

/**
 * Reads only the first two tokens, as x then y. "10 -5" gives x 10 and y -5, "3" gives x 3 and y
 * 0, and a non-integer token gives 0.
 */
@Suppress("CyclomaticComplexMethod")
private fun String?.getOffsetValue(): Offset {
    this ?: return Offset(x = 0, y = 0)

    return splitValues(this, OFFSET_ARRAY_SIZE).let {
        Offset(
            x = it.getOrNull(X) ?: 0,
            y = it.getOrNull(Y) ?: 0,
        )
    }
}

/**
 * Splits on each single space character, keeps at most arraySize tokens and converts each one with
 * toIntOrNull, so the list holds null wherever a token is not a plain integer. The split always
 * returns at least one token, even for an empty string.
 */
private fun splitValues(padding: String, arraySize: Int = PADDING_ARRAY_SIZE) = padding
    .split(' ')
    .take(arraySize)
    .map { value ->
        value.toIntOrNull()
    }

/**
 * These sizes cap how many tokens splitValues keeps; the constants that follow are indices into
 * that token list.
 */
private const val OFFSET_ARRAY_SIZE = 2
private const val PADDING_ARRAY_SIZE = 4
private const val TOP = 0
private const val END = 1
private const val BOTTOM = 2
private const val START = 3
private const val X = 0
private const val Y = 1

/**
 * Unlike the general-properties list mapper, this does not combine values. A non-null entry
 * replaces the whole background for its state, and that value carries forward to later entries.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun List<BasicStateStylingBlock<BackgroundStylingProperties?>>.toBackgroundStateModel():
        List<BasicStateBlockModel<BackgroundPropertiesModel>> {
    // Each state keeps its last non-null value; missing states fall back to the default
    var defaultStyle: BackgroundStylingProperties? = null
    var pressedStyle: BackgroundStylingProperties? = null
    var hoveredStyle: BackgroundStylingProperties? = null
    var focussedStyle: BackgroundStylingProperties? = null
    var disabledStyle: BackgroundStylingProperties? = null
    // Example: with entries (default A), (default B, pressed P) and (default C), pressed resolves
    // to A, then P, then P again. It stays P rather than following C, because a stored pressed
    // value takes priority over the default.
    return this.map { style ->
        style.default?.let { defaultStyle = it }
        style.pressed?.let { pressedStyle = it }
        style.hovered?.let { hoveredStyle = it }
        style.focussed?.let { focussedStyle = it }
        style.disabled?.let { disabledStyle = it }
        BasicStateStylingBlock(
            default = defaultStyle,
            pressed = pressedStyle ?: defaultStyle,
            hovered = hoveredStyle ?: defaultStyle,
            focussed = focussedStyle ?: defaultStyle,
            disabled = disabledStyle ?: defaultStyle,
        ).getBackgroundPropertiesStateModel()
    }
}

/**
 * Blocks that come before any non-null default get an empty background model rather than null.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun List<StatelessStylingBlock<BackgroundStylingProperties?>>.toBackgroundStatelessStyle():
        List<com.raltetia.core.model.layout.StatelessStylingBlock<BackgroundPropertiesModel>> {
    // Keeps the last non-null default for blocks that have none
    var defaultStyle: BackgroundStylingProperties? = null
    return this.map { style ->
        style.default?.let { defaultStyle = it }
        com.raltetia.core.model.layout.StatelessStylingBlock(
            default = defaultStyle?.toBackgroundPropertiesModel()
                ?: BackgroundPropertiesModel(backgroundColor = null, backgroundImage = null),
        )
    }
}

/**
 * The default is never null and falls back to an empty background model. The other states stay
 * null when absent, because this mapper does no fallback to default; the list mapper above
 * supplies that before calling it.
 */
internal fun BasicStateStylingBlock<BackgroundStylingProperties?>.getBackgroundPropertiesStateModel() =
    BasicStateBlockModel(
        default = default?.toBackgroundPropertiesModel()
            ?: BackgroundPropertiesModel(backgroundColor = null, backgroundImage = null),
        pressed = pressed?.toBackgroundPropertiesModel(),
        hovered = hovered?.toBackgroundPropertiesModel(),
        focussed = focussed?.toBackgroundPropertiesModel(),
        disabled = disabled?.toBackgroundPropertiesModel(),
    )
