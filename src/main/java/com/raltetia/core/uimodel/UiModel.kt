/*
 * Converts layout models into UI models and Compose modifiers for rendering. toUiModel sends each
 * layout model to its own converter. The transform functions map per-state style blocks (default,
 * pressed, hovered, focussed, disabled) either to finished Modifier chains or, in the New
 * variants, to plain value models. Modifier building goes through shared helpers for sizing,
 * background colour, border shape, shadow, blur and borders, and the order of the chain decides
 * what sits inside or outside the padding and what is painted over what. The rest tracks
 * visibility against the window's visible frame, applies overflow clipping or scrolling, and picks
 * the style for the current interaction state and breakpoint.
 */
package com.raltetia.core.uimodel

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.skiaPaint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.databinding.BindData
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.BorderPropertiesModel
import com.raltetia.core.model.layout.BorderStyleModel
import com.raltetia.core.model.layout.BreakPointModel
import com.raltetia.core.model.layout.ButtonModel
import com.raltetia.core.model.layout.CarouselModel
import com.raltetia.core.model.layout.ColumnModel
import com.raltetia.core.model.layout.ContainerOverflowModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.ContainerPropertiesModel
import com.raltetia.core.model.layout.ContainerPropertiesStateless
import com.raltetia.core.model.layout.ContainerShadowModel
import com.raltetia.core.model.layout.DimensionPropertiesModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.GroupedModel
import com.raltetia.core.model.layout.Height
import com.raltetia.core.model.layout.HorizontalAlignSelf
import com.raltetia.core.model.layout.ImageModel
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.LinkOpenTarget
import com.raltetia.core.model.layout.OneByOneModel
import com.raltetia.core.model.layout.OverlayModel
import com.raltetia.core.model.layout.ProgressIndicatorModel
import com.raltetia.core.model.layout.RowModel
import com.raltetia.core.model.layout.StatelessStylingBlock
import com.raltetia.core.model.layout.TextModel
import com.raltetia.core.model.layout.VerticalAlignSelf
import com.raltetia.core.model.layout.WhenModel
import com.raltetia.core.model.layout.Width
import com.raltetia.core.model.layout.ZStackModel
import com.raltetia.core.model.layout.BottomSheetModel
import com.raltetia.core.model.layout.getUiThemeColor
import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.utilities.Utils
import kotlin.math.pow
import org.jetbrains.skia.FilterBlurMode
import org.jetbrains.skia.MaskFilter

/**
 * Dash and gap lengths for dashed borders. dashPathEffect takes its intervals in pixels, so these
 * are not scaled by screen density.
 */
const val DashedSpacing = 10f
const val DashedWidth = 10f
/**
 * Multiplier that turns a blur radius in pixels into the Skia blur sigma in coloredShadow, used
 * together with a 0.5 offset.
 */
private const val BLUR_SIGMA_SCALE = 0.57735f

/**
 * Dispatches on the concrete model type. The four button kinds all go through toButtonUiModel and
 * both text kinds through toTextUiModel, while every other kind has its own converter. The
 * dark-mode flag is only passed on, so the colour choice happens inside the converters. As a when
 * expression with no else branch it must cover every LayoutModel subtype, so a new subtype fails
 * to compile until it gets a branch here.
 */
fun LayoutModel.toUiModel(
    isDarkModeEnabled: Boolean = false,
): UiModel =
    when (this) {
        is ButtonModel.Response,
        is ButtonModel.Close,
        is ButtonModel.StaticLink,
        is ButtonModel.ProgressControl,
        -> toButtonUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )

        is ColumnModel -> toColumnUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )

        is RowModel -> toRowUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )

        is TextModel.Rich, is TextModel.Basic -> toTextUiModel(isDarkModeEnabled)
        is ProgressIndicatorModel -> toProgressIndicatorUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )
        is OverlayModel -> toOverlayUiModel(isDarkModeEnabled = isDarkModeEnabled)

        is BottomSheetModel -> toBottomSheetUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )

        is OneByOneModel -> toOneByOneUiModel(isDarkModeEnabled)
        is ImageModel -> toImageUiModel(isDarkModeEnabled)
        is WhenModel -> toWhenUiModel(isDarkModeEnabled = isDarkModeEnabled)
        is CarouselModel -> toCarouselUiModel(isDarkModeEnabled)
        is GroupedModel -> toGroupedUiModel(isDarkModeEnabled)
        is ZStackModel -> toZStackUiModel(isDarkModeEnabled)
    }

/**
 * Finds the first distribution model in a tree, depth first. OneByOne, Carousel and Grouped models
 * return themselves. Bottom sheet, column, overlay, row, box and when models search their children
 * in order and return the first non-null hit, and leaf models return null. For example, a column
 * whose second child is a row holding a carousel yields that carousel, unless its first child
 * already contained one. A match returns itself without looking inside, so distributions nested in
 * it are never reached.
 */
val UiModel.distributionUiModel: DistributionUiModel?
    get() =
        when (this) {
            is BottomSheetUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }
            is ResponseButtonUiModel -> null
            is ProgressControlUiModel -> null
            is CloseButtonUiModel -> null
            is StaticLinkUiModel -> null
            is ColumnUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }
            is OneByOneUiModel -> this
            is CarouselUiModel -> this
            is GroupedUiModel -> this
            is OverlayUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }

            is ProgressIndicatorUiModel -> null
            is IndicatorItemUiModel -> null
            is RowUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }
            is BasicTextUiModel -> null
            is RichTextUiModel -> null
            is ImageUiModel -> null
            is BoxUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }
            is WhenUiModel -> children.firstNotNullOfOrNull {
                it.distributionUiModel
            }
            is IconUiModel -> null
        }

/**
 * Parses a colour string with Utils.parseColor. A RuntimeException thrown there becomes
 * Color.Unspecified instead of propagating, so a malformed value gives an unspecified colour
 * rather than an error; other throwables still escape.
 */
val String.color: Color
    get() = try {
        Color(Utils.parseColor(this))
    } catch (_: RuntimeException) {
        Color.Unspecified
    }

/**
 * Maps the model's vertical self-alignment to Compose. Null stays null, so callers can tell an
 * unset alignment from an explicit Top.
 */
fun getVerticalSelfAlignment(alignSelf: VerticalAlignSelf?): Alignment.Vertical? =
    when (alignSelf) {
        null -> null
        VerticalAlignSelf.Bottom -> Alignment.Bottom
        VerticalAlignSelf.Center -> Alignment.CenterVertically
        VerticalAlignSelf.Top -> Alignment.Top
    }

/**
 * Horizontal counterpart of getVerticalSelfAlignment, with the same null passthrough.
 */
fun getHorizontalSelfAlignment(alignSelf: HorizontalAlignSelf?): Alignment.Horizontal? =
    when (alignSelf) {
        null -> null
        HorizontalAlignSelf.Center -> Alignment.CenterHorizontally
        HorizontalAlignSelf.End -> Alignment.End
        HorizontalAlignSelf.Start -> Alignment.Start
    }

/**
 * Converts each interaction state on its own, using the same dark-mode flag. The default state is
 * required. Any optional state that is null in the model stays null, and getStateBlockElement then
 * falls back to default for it.
 */
fun transformBlockStateGeneralProperties(
    properties: BasicStateBlockModel<GeneralPropertiesModel>,
    isDarkModeEnabled: Boolean,
): BasicStateBlockUiModel<GeneralPropertiesUiModel> {
    val default =
        properties.default.generalPropertiesUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )
    val pressed =
        properties.pressed?.generalPropertiesUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )
    val hovered =
        properties.hovered?.generalPropertiesUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )
    val focussed =
        properties.focussed?.generalPropertiesUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )
    val disabled =
        properties.disabled?.generalPropertiesUiModel(
            isDarkModeEnabled = isDarkModeEnabled,
        )

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled,
    )
}

/**
 * Builds the UI model for one state. Weight and both self-alignments come from
 * childPropertiesModel and are null when it is absent. Spacing, size, rotation and background are
 * folded into a single Modifier.
 */
private fun GeneralPropertiesModel.generalPropertiesUiModel(isDarkModeEnabled: Boolean) =
    GeneralPropertiesUiModel(
        weight = childPropertiesModel?.weight,
        modifier =
            transformGeneralProperties(
                properties = this,
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        alignSelfVertical =
            getVerticalSelfAlignment(childPropertiesModel?.verticalAlignSelf),
        alignSelfHorizontal =
            getHorizontalSelfAlignment(childPropertiesModel?.horizontalAlignSelf),
    )

/**
 * Builds the Modifier for non-container elements, where order matters because each modifier wraps
 * the ones after it. The margin padding comes before the background, so the margin area stays
 * unpainted. The inner padding comes after the background, so it insets the content inside the
 * painted area. Offset and rotation move the element visually without changing the space its
 * layout takes.
 */
fun transformGeneralProperties(properties: GeneralPropertiesModel, isDarkModeEnabled: Boolean): Modifier {
    var modifier: Modifier = Modifier

    properties.spacing?.margin?.let {
        modifier =
            modifier.then(
                Modifier.padding(
                    start = it.start.dp,
                    top = it.top.dp,
                    end = it.end.dp,
                    bottom = it.bottom.dp,
                ),
            )
    }
    properties.spacing?.offset?.let {
        modifier =
            modifier.then(
                Modifier.offset(
                    x = it.x.dp,
                    y = it.y.dp,
                ),
            )
    }

    // Top and Start are passed so that a wrap-content size pins the content to the top-start
    // corner of its space instead of centring it.
    modifier =
        modifier.sizeModifiers(
            properties.dimension,
            Alignment.Top,
            Alignment.Start,
        )

    // rotateZ is passed to Modifier.rotate, which reads it in degrees.
    properties.dimension?.rotateZ?.let {
        modifier = modifier.then(Modifier.rotate(it))
    }

    // The background is always added. When backgroundColor returns Color.Unspecified, no fill is
    // painted.
    modifier =
        modifier.then(
            Modifier.background(color = backgroundColor(properties.background, isDarkModeEnabled)),
        )

    // Example: margin start 8 and padding start 4 put the content 12 dp in from the outer edge.
    // The background then covers the 4 dp strip and the content area, but not the 8 dp margin.
    properties.spacing?.padding?.let {
        modifier =
            modifier.then(
                Modifier.padding(
                    start = it.start.dp,
                    top = it.top.dp,
                    end = it.end.dp,
                    bottom = it.bottom.dp,
                ),
            )
    }
    return modifier
}

/**
 * Single-state counterpart of transformBlockStateContainerProperties that reads only the default
 * slot of each block. The default general properties serve both as the receiver and as the source
 * of horizontal alignment.
 */
fun transformStatelessStyleContainerProperties(
    properties: StatelessStylingBlock<GeneralPropertiesModel>,
    shadowProperties: StatelessStylingBlock<ContainerShadowModel>?,
    borderProperties: StatelessStylingBlock<BorderPropertiesModel>?,
    blurProperties: StatelessStylingBlock<Float>?,
    isDarkModeEnabled: Boolean,
): StatelessStyleUiModel<GeneralPropertiesUiModel> =
    StatelessStyleUiModel(
        default = properties.default.containerStateUiModel(
            properties.default,
            shadowProperties?.default,
            borderProperties?.default,
            blurProperties?.default,
            isDarkModeEnabled,
        ),
    )

/**
 * Pairs each state's general properties with the shadow, border and blur of that same state. A
 * state is produced only when its general properties exist, so a pressed shadow with no pressed
 * general properties is dropped. Every state receives properties.default as the properties
 * argument, which containerStateUiModel reads for horizontal alignment.
 */
fun transformBlockStateContainerProperties(
    properties: BasicStateBlockModel<GeneralPropertiesModel>,
    shadowProperties: BasicStateBlockModel<ContainerShadowModel>?,
    borderProperties: BasicStateBlockModel<BorderPropertiesModel>?,
    blurProperties: BasicStateBlockModel<Float>?,
    isDarkModeEnabled: Boolean,
): BasicStateBlockUiModel<GeneralPropertiesUiModel> {
    val default = properties.default.containerStateUiModel(
        properties.default,
        shadowProperties?.default,
        borderProperties?.default,
        blurProperties?.default,
        isDarkModeEnabled,
    )
    val pressed = properties.pressed?.containerStateUiModel(
        properties = properties.default,
        shadow = shadowProperties?.pressed,
        border = borderProperties?.pressed,
        blur = blurProperties?.pressed,
        isDarkModeEnabled = isDarkModeEnabled,
    )
    val hovered = properties.hovered?.containerStateUiModel(
        properties = properties.default,
        shadow = shadowProperties?.hovered,
        border = borderProperties?.hovered,
        blur = blurProperties?.hovered,
        isDarkModeEnabled = isDarkModeEnabled,
    )
    val focussed = properties.focussed?.containerStateUiModel(
        properties = properties.default,
        shadow = shadowProperties?.focussed,
        border = borderProperties?.focussed,
        blur = blurProperties?.focussed,
        isDarkModeEnabled = isDarkModeEnabled,
    )
    val disabled = properties.disabled?.containerStateUiModel(
        properties = properties.default,
        shadow = shadowProperties?.disabled,
        border = borderProperties?.disabled,
        blur = blurProperties?.disabled,
        isDarkModeEnabled = isDarkModeEnabled,
    )

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled,
    )
}

/**
 * The receiver supplies the weight, the vertical alignment and the modifier. The properties
 * argument supplies only the horizontal alignment, so with the callers above a non-default state
 * takes its horizontal alignment from the default state.
 */
private fun GeneralPropertiesModel.containerStateUiModel(
    properties: GeneralPropertiesModel,
    shadow: ContainerShadowModel?,
    border: BorderPropertiesModel?,
    blur: Float?,
    isDarkModeEnabled: Boolean,
): GeneralPropertiesUiModel {
    return GeneralPropertiesUiModel(
        weight = this.childPropertiesModel?.weight,
        modifier =
            transformContainerProperties(
                properties = this,
                shadowModel = shadow,
                borderPropertiesModel = border,
                blurRadius = blur,
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        alignSelfVertical =
            getVerticalSelfAlignment(this.childPropertiesModel?.verticalAlignSelf),
        alignSelfHorizontal =
            getHorizontalSelfAlignment(properties.childPropertiesModel?.horizontalAlignSelf),
    )
}

/**
 * Same pairing as transformBlockStateContainerProperties, but built through columnStateUiModel.
 * Only the default state gets a peek of PaddingValues(100.dp); the other states keep the null
 * default.
 */
fun transformBlockStateColumnProperties(
    properties: BasicStateBlockModel<GeneralPropertiesModel>,
    shadowProperties: BasicStateBlockModel<ContainerShadowModel>?,
    borderProperties: BasicStateBlockModel<BorderPropertiesModel>?,
    blurProperties: BasicStateBlockModel<Float>?,
    isDarkModeEnabled: Boolean,
): BasicStateBlockUiModel<GeneralPropertiesUiModel> {
    val default = properties.default.columnStateUiModel(
        properties.default,
        shadowProperties?.default,
        borderProperties?.default,
        blurProperties?.default,
        isDarkModeEnabled,
        PaddingValues(100.dp),
    )
    val pressed = properties.pressed?.columnStateUiModel(
        properties.default,
        shadowProperties?.pressed,
        borderProperties?.pressed,
        blurProperties?.pressed,
        isDarkModeEnabled,
    )
    val hovered = properties.hovered?.columnStateUiModel(
        properties.default,
        shadowProperties?.hovered,
        borderProperties?.hovered,
        blurProperties?.hovered,
        isDarkModeEnabled,
    )
    val focussed = properties.focussed?.columnStateUiModel(
        properties.default,
        shadowProperties?.focussed,
        borderProperties?.focussed,
        blurProperties?.focussed,
        isDarkModeEnabled,
    )
    val disabled = properties.disabled?.columnStateUiModel(
        properties.default,
        shadowProperties?.disabled,
        borderProperties?.disabled,
        blurProperties?.disabled,
        isDarkModeEnabled,
    )

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled,
    )
}

/**
 * As in containerStateUiModel, weight and vertical alignment come from the receiver state and
 * horizontal alignment from the properties argument. A null padding or margin object leaves the
 * matching top value null.
 */
private fun GeneralPropertiesModel.columnStateUiModel(
    properties: GeneralPropertiesModel,
    shadow: ContainerShadowModel?,
    border: BorderPropertiesModel?,
    blur: Float?,
    isDarkModeEnabled: Boolean,
    peek: PaddingValues? = null,
): GeneralPropertiesUiModel = GeneralPropertiesUiModel(
    weight = this.childPropertiesModel?.weight,
    modifier = transformColumnProperties(
        properties = this,
        shadowModel = shadow,
        borderPropertiesModel = border,
        blurRadius = blur,
        isDarkModeEnabled = isDarkModeEnabled,
    ),
    alignSelfVertical = getVerticalSelfAlignment(this.childPropertiesModel?.verticalAlignSelf),
    alignSelfHorizontal =
        getHorizontalSelfAlignment(properties.childPropertiesModel?.horizontalAlignSelf),
    padding = this.spacing?.padding?.top,
    margin = this.spacing?.margin?.top,
    paddingValues = peek,
)

/**
 * Builds value-based container properties for the default state only, taking shadow, border and
 * blur from their default slots. A null containerProperty gives a ContainerPropertiesModel whose
 * three fields are all null.
 */
fun transformStatelessStyleContainerProperties(
    properties: StatelessStylingBlock<GeneralPropertiesModel>,
    containerProperty: ContainerPropertiesStateless?,
): StatelessStyleUiModel<ContainerPropertiesUiModel> {
    return StatelessStyleUiModel(
        default = transformColumnPropertiesNew(
            properties = properties.default,
            containerProperty = containerPropertiesFor(
                shadow = containerProperty?.shadows?.default,
                border = containerProperty?.borderPropertiesModels?.default,
                blur = containerProperty?.blurs?.default,
            ),
        ),
    )
}

/**
 * Value-based counterpart of the block-state transforms. Each state present in properties is
 * converted on its own, with the shadow, border and blur of the same state. Unlike the
 * Modifier-based versions, a state does not borrow horizontal alignment from default. States
 * missing from properties stay null even when containerProperty has values for them.
 */
fun transformBlockStateColumnPropertiesNew(
    properties: BasicStateBlockModel<GeneralPropertiesModel>,
    containerProperty: ContainerPropertiesBlockState?,
): BasicStateBlockUiModel<ContainerPropertiesUiModel> {
    val default = transformColumnPropertiesNew(
        properties = properties.default,
        containerProperty = containerPropertiesFor(
            shadow = containerProperty?.shadows?.default,
            border = containerProperty?.borderPropertiesModels?.default,
            blur = containerProperty?.blurs?.default,
        ),

    )
    val pressed = properties.pressed?.let { pressed ->
        transformColumnPropertiesNew(
            properties = pressed,
            containerProperty = containerPropertiesFor(
                shadow = containerProperty?.shadows?.pressed,
                border = containerProperty?.borderPropertiesModels?.pressed,
                blur = containerProperty?.blurs?.pressed,
            ),
        )
    }
    val hovered = properties.hovered?.let { hovered ->
        transformColumnPropertiesNew(
            properties = hovered,
            containerProperty = containerPropertiesFor(
                shadow = containerProperty?.shadows?.hovered,
                border = containerProperty?.borderPropertiesModels?.hovered,
                blur = containerProperty?.blurs?.hovered,
            ),
        )
    }
    val focussed = properties.focussed?.let { focussed ->
        transformColumnPropertiesNew(
            properties = focussed,
            containerProperty = containerPropertiesFor(
                shadow = containerProperty?.shadows?.focussed,
                border = containerProperty?.borderPropertiesModels?.focussed,
                blur = containerProperty?.blurs?.focussed,
            ),
        )
    }
    val disabled = properties.disabled?.let { disabled ->
        transformColumnPropertiesNew(
            properties = disabled,
            containerProperty = containerPropertiesFor(
                shadow = containerProperty?.shadows?.disabled,
                border = containerProperty?.borderPropertiesModels?.disabled,
                blur = containerProperty?.blurs?.disabled,
            ),
        )
    }

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled,
    )
}

/**
 * Bundles one state's shadow, border and blur into a ContainerPropertiesModel; any of the three
 * may be null.
 */
private fun containerPropertiesFor(
    shadow: ContainerShadowModel?,
    border: BorderPropertiesModel?,
    blur: Float?,
): ContainerPropertiesModel = ContainerPropertiesModel(
    borderPropertiesModel = border,
    shadow = shadow,
    blur = blur,
)

/**
 * Builds the Modifier for containers. Compared with transformGeneralProperties, it adds a shadow
 * before the background and shapes the background by the border radius. The border is drawn over
 * the background. Blur is added after the border, so its layer holds only the inner padding and
 * the content, not the shadow, background or border.
 */
fun transformContainerProperties(
    properties: GeneralPropertiesModel,
    shadowModel: ContainerShadowModel?,
    borderPropertiesModel: BorderPropertiesModel?,
    blurRadius: Float?,
    isDarkModeEnabled: Boolean,
): Modifier {
    var modifier: Modifier = Modifier
    properties.spacing?.margin?.let {
        modifier =
            modifier.then(
                Modifier.padding(
                    start = it.start.dp,
                    it.top.dp,
                    it.end.dp,
                    it.bottom.dp,
                ),
            )
    }

    properties.spacing?.offset?.let {
        modifier =
            modifier.then(
                Modifier.offset(
                    x = it.x.dp,
                    y = it.y.dp,
                ),
            )
    }

    // Null alignments leave wrap-content at Compose's default, which centres the content, unlike
    // the top-start pin used in transformGeneralProperties.
    modifier =
        modifier.sizeModifiers(
            properties.dimension,
            null,
            null,
        )

    properties.dimension?.rotateZ?.let {
        modifier = modifier.then(Modifier.rotate(it))
    }

    // The shadow comes first in the chain, so it draws underneath everything that follows.
    shadowModel?.let {
        modifier = modifier.then(it.shadowModifier(isDarkModeEnabled))
    }

    // The same shape is used for the background and the border, so their rounded corners match.
    val shape = borderShape(borderPropertiesModel)

    modifier =
        modifier.then(
            Modifier.background(
                color = backgroundColor(properties.background, isDarkModeEnabled),
                shape = shape,
            ),
        )

    borderPropertiesModel?.let {
        modifier = modifier.then(it.borderModifier(shape, isDarkModeEnabled))
    }
    // Returns the chain unchanged when there is no blur value.
    modifier = modifier.blurModifier(blurRadius)
    properties.spacing?.padding?.let {
        modifier =
            modifier.then(
                Modifier.padding(
                    start = it.start.dp,
                    it.top.dp,
                    it.end.dp,
                    it.bottom.dp,
                ),
            )
    }
    return modifier
}

/**
 * This omits the margin and padding entirely; columnStateUiModel instead exposes the top padding
 * as padding and the top margin as margin (and the peek as paddingValues).
 */
fun transformColumnProperties(
    properties: GeneralPropertiesModel,
    shadowModel: ContainerShadowModel?,
    borderPropertiesModel: BorderPropertiesModel?,
    blurRadius: Float?,
    isDarkModeEnabled: Boolean,
): Modifier {
    var modifier: Modifier = Modifier

    properties.spacing?.offset?.let {
        modifier = modifier.then(Modifier.offset(x = it.x.dp, y = it.y.dp))
    }

    // Without explicit alignments the wrap-content modifiers use their default alignment.
    modifier = modifier.sizeModifiers(properties.dimension, null, null)

    shadowModel?.let { modifier = modifier.then(it.shadowModifier(isDarkModeEnabled)) }

    val shape = borderShape(borderPropertiesModel)

    // The background is shaped by the border radius here too, so it lines up with the border drawn
    // next.
    modifier = modifier.background(
        color = backgroundColor(properties.background, isDarkModeEnabled),
        shape = shape,
    )

    borderPropertiesModel?.let {
        modifier = modifier.then(it.borderModifier(shape, isDarkModeEnabled))
    }

    modifier = modifier.blurModifier(blurRadius)

    return modifier
}

/**
 * Returns plain values instead of a Modifier, and every field is null when properties is null.
 * Width and height become flags: any value other than wrap-content maps to 1f and wrap-content
 * maps to 0f. So FillContent gives 1f, WrapContent gives 0f and an absent width gives null.
 */
fun transformColumnPropertiesNew(
    properties: GeneralPropertiesModel?,
    containerProperty: ContainerPropertiesModel?,
): ContainerPropertiesUiModel {
    return ContainerPropertiesUiModel(
        weight = properties?.childPropertiesModel?.weight,
        offset = properties?.spacing?.offset?.let {
            DpOffset(
                x = it.x.dp,
                y = it.y.dp,
            )
        },
        minHeight = properties?.dimension?.minHeight?.dp,
        minWidth = properties?.dimension?.minWidth?.dp,
        maxHeight = properties?.dimension?.maxHeight?.dp,
        maxWidth = properties?.dimension?.maxWidth?.dp,
        fixedHeight = properties?.dimension?.fixHeight?.dp,
        fixedWidth = properties?.dimension?.fixWidth?.dp,
        percentHeight = properties?.dimension?.percentageHeight,
        percentWidth = properties?.dimension?.percentageWidth,
        height = properties?.dimension?.height?.let { (it !is Height.WrapContent) }?.let { if (it) 1f else 0f },
        width = properties?.dimension?.width?.let { (it !is Width.WrapContent) }?.let { if (it) 1f else 0f },
        shadow = containerProperty?.shadow?.let {
            // A missing shadow blur radius or spread becomes zero instead of null.
            ShadowUiModel(
                color = ThemeColorUiModel(light = it.color.light, dark = it.color.dark),
                blurRadius = it.blurRadius?.dp ?: 0.dp,
                spreadRadius = it.spreadRadius ?: 0f,
                offset = DpOffset(
                    x = it.offset.x.dp,
                    y = it.offset.y.dp,
                ),
            )
        },
        border = containerProperty?.borderPropertiesModel?.let {
            // borderWidth is passed through as given, borderRadius becomes dp, and the style
            // collapses to Dashed or Solid.
            BorderUiModel(
                borderColor = ThemeColorUiModel(light = it.borderColor.light, dark = it.borderColor.dark),
                borderRadius = it.borderRadius.dp,
                borderWidth = it.borderWidth,
                borderStyle = it.borderStyle(),
                useTopCornerRadius = it.useTopCornerRadius,
            )
        },
        blurRadius = containerProperty?.blur,
        backgroundColor = properties?.background?.backgroundColor?.let { ThemeColorUiModel(light = it.light, dark = it.dark) },
        padding = properties?.spacing?.padding?.let { PaddingValues(start = it.start.dp, top = it.top.dp, end = it.end.dp, bottom = it.bottom.dp) },
        margin = properties?.spacing?.margin?.let { PaddingValues(start = it.start.dp, top = it.top.dp, end = it.end.dp, bottom = it.bottom.dp) },
        alignSelfVertical = getVerticalSelfAlignment(properties?.childPropertiesModel?.verticalAlignSelf),
        alignSelfHorizontal = getHorizontalSelfAlignment(properties?.childPropertiesModel?.horizontalAlignSelf),
        rotateZ = properties?.dimension?.rotateZ,
    )
}

/**
 * Applies size rules in a fixed order: min and max bounds, then height mode and fixed height, then
 * width mode and fixed width, then percentages. Each size modifier measures within the constraints
 * left by those before it, so bounds set early also limit later sizes. For example, minWidth 100
 * followed by fixWidth 50 gives 100 dp. A null dimension returns the chain unchanged.
 */
private fun Modifier.sizeModifiers(
    dimension: DimensionPropertiesModel?,
    heightAlignment: Alignment.Vertical?,
    widthAlignment: Alignment.Horizontal?,
): Modifier {
    if (dimension == null) {
        return this
    }

    var modifiers = this

    dimension.minWidth?.let {
        modifiers = modifiers.then(Modifier.widthIn(min = it.dp))
    }
    dimension.minHeight?.let {
        modifiers = modifiers.then(Modifier.heightIn(min = it.dp))
    }
    dimension.maxWidth?.let {
        modifiers = modifiers.then(Modifier.widthIn(max = it.dp))
    }
    dimension.maxHeight?.let {
        modifiers = modifiers.then(Modifier.heightIn(max = it.dp))
    }
    // Heights other than WrapContent and FillContent add nothing here, so only fixHeight or
    // percentageHeight can size them.
    when (dimension.height) {
        Height.WrapContent -> {
            modifiers = modifiers.then(
                if (heightAlignment != null) {
                    Modifier.wrapContentHeight(heightAlignment)
                } else {
                    Modifier.wrapContentHeight()
                },
            )
        }
        Height.FillContent -> {
            modifiers = modifiers.then(Modifier.fillMaxHeight())
        }
        else -> {}
    }
    dimension.fixHeight?.let {
        modifiers = modifiers.then(Modifier.height(it.dp))
    }
    when (dimension.width) {
        Width.WrapContent -> {
            modifiers = modifiers.then(
                if (widthAlignment != null) {
                    Modifier.wrapContentWidth(widthAlignment)
                } else {
                    Modifier.wrapContentWidth()
                },
            )
        }
        Width.FillContent -> {
            modifiers = modifiers.then(Modifier.fillMaxWidth())
        }
        else -> {}
    }
    dimension.fixWidth?.let {
        modifiers = modifiers.then(Modifier.width(it.dp))
    }
    // A fraction of the available height, so 0.5 of an 800 px limit gives 400 px. It is applied
    // last, so it works within any bounds and fixed sizes set above.
    dimension.percentageHeight?.let {
        modifiers = modifiers.then(Modifier.fillMaxHeight(fraction = it))
    }
    dimension.percentageWidth?.let {
        modifiers = modifiers.then(Modifier.fillMaxWidth(fraction = it))
    }

    return modifiers
}

/**
 * A background image takes priority: when one is set, no colour is returned even if a colour
 * exists. Otherwise the theme colour for the current mode is parsed. A missing or unparsable value
 * gives Color.Unspecified.
 */
private fun backgroundColor(
    background: BackgroundPropertiesModel?,
    isDarkModeEnabled: Boolean,
): Color =
    if (background?.backgroundImage != null) {
        Color.Unspecified
    } else {
        background?.backgroundColor?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified
    }

/**
 * A missing border, or a radius of zero or less, gives a plain rectangle. With useTopCornerRadius
 * only the two top corners are rounded: radius 16 gives 16 dp top corners and square bottom
 * corners.
 */
private fun borderShape(border: BorderPropertiesModel?): Shape {
    if (border == null || border.borderRadius <= 0) {
        return RectangleShape
    }

    val borderRadius = border.borderRadius.dp
    if (!border.useTopCornerRadius) {
        return RoundedCornerShape(borderRadius)
    }

    return RoundedCornerShape(
        topStart = borderRadius,
        topEnd = borderRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )
}

/**
 * Any style other than Dashed maps to Solid.
 */
private fun BorderPropertiesModel.borderStyle(): BorderStyleUiModel =
    if (this.borderStyle == BorderStyleModel.Dashed) {
        BorderStyleUiModel.Dashed
    } else {
        BorderStyleUiModel.Solid
    }

/**
 * Passes the per-side widths through unchanged. A theme colour that cannot be resolved falls back
 * to Color.Unspecified.
 */
private fun BorderPropertiesModel.borderModifier(
    shape: Shape,
    isDarkModeEnabled: Boolean,
): Modifier =
    Modifier.multiDimensionalBorder(
        strokeWidths = borderWidth,
        color = borderColor.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
        cornerRadiusDp = borderRadius.dp,
        strokeStyle = borderStyle(),
        shape = shape,
    )

/**
 * A null blur radius and spread default to zero, which gives a sharp shadow the size of the
 * component, shifted by its offset.
 */
private fun ContainerShadowModel.shadowModifier(isDarkModeEnabled: Boolean): Modifier =
    Modifier.coloredShadow(
        color = color.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified,
        blurRadius = blurRadius?.dp ?: 0.dp,
        offsetY = offset.y.dp,
        offsetX = offset.x.dp,
        spread = spreadRadius ?: 0f,
    )

/**
 * Modifier.blur has no visual effect before Android 12 (API level S). On older versions the
 * content is faded instead, with an alpha from blurRadiusToAlpha.
 */
private fun Modifier.blurModifier(blurRadius: Float?): Modifier {
    if (blurRadius == null) {
        return this
    }

    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        then(Modifier.alpha(alpha = blurRadiusToAlpha(blurRadius)))
    } else {
        then(Modifier.blur(radius = blurRadius.dp))
    }
}

/**
 * Draws a rectangular shadow behind the component. The rectangle is the component grown by spread
 * on every side and moved by the offset, and it is blurred when a radius is set. The component's
 * own area is cut out before drawing, so only the part outside it shows. Example at density 2,
 * with spread 4 (8 px), offset x 1 dp (2 px) and a 100 px wide component: left is -8 + 2 = -6 and
 * right is 100 + 8 + 2 = 110.
 */
fun Modifier.coloredShadow(
    color: Color,
    blurRadius: Dp,
    offsetY: Dp,
    offsetX: Dp,
    spread: Float,
): Modifier =
    this.drawBehind {
        // spread is a plain Float that is read as dp.
        val shadowSize = spread.dp.toPx()
        val shadowColor = color

        val left = -shadowSize + offsetX.toPx()
        val top = -shadowSize + offsetY.toPx()
        val right = size.width + shadowSize + offsetX.toPx()
        val bottom = size.height + shadowSize + offsetY.toPx()

        val paint =
            Paint().apply {
                // skiaPaint exposes the Skia paint under Compose's Paint, which is needed to set a
                // Skia MaskFilter.
                val paint = skiaPaint
                paint.color = shadowColor.toArgb()

                // A zero radius skips the mask filter and leaves a hard-edged rectangle. Example:
                // a 10 px radius gives a sigma of 10 * 0.57735 + 0.5, about 6.27.
                if (blurRadius != 0.dp) {
                    // Skia's blur takes a sigma; the radius is turned into one as Android's
                    // BlurMaskFilter does.
                    paint.maskFilter =
                        MaskFilter.makeBlur(
                            FilterBlurMode.NORMAL,
                            blurRadius.toPx() * BLUR_SIGMA_SCALE + 0.5f,
                        )
                }
            }

        // Clip out the component's own bounds so the shadow is only drawn around it.
        val canvasWidth = size.width
        val canvasHeight = size.height
        // The draw context size is saved here and written back after drawing, so the scope leaves
        // with the size it had on entry.
        val previousSize = this.drawContext.size
        // save and the matching restore keep the Difference clip to this shadow, so content drawn
        // afterwards is not clipped.
        this.drawContext.canvas.save()
        drawContext.transform.clipRect(
            0f,
            0f,
            canvasWidth,
            canvasHeight,
            ClipOp.Difference,
        )
        this.drawContext.canvas.drawRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            paint = paint,
        )
        this.drawContext.canvas
            .restore()
        this.drawContext.size = previousSize
    }

/**
 * Draws a border in the given shape and style from four widths ordered top, end, bottom, start.
 * Equal widths use one uniform border or dashedBorder, while differing widths draw a separate line
 * for each side. Every branch clips the element to the shape first, so content and anything drawn
 * later stay inside the rounded corners.
 */
fun Modifier.multiDimensionalBorder(
    strokeWidths: List<Float>,
    color: Color,
    cornerRadiusDp: Dp,
    strokeStyle: BorderStyleUiModel,
    shape: Shape,
): Modifier {
    // A list of any other length gets a clip plus a border of width 0.dp.
    if (strokeWidths.size != 4) {
        return this.clip(shape).then(this.border(0.dp, color, shape))
    }

    // Example: [2, 2, 2, 2] takes this branch as a 2 dp border, while [2, 0, 2, 0] falls through
    // to per-side lines.
    if (strokeWidths.all { it == strokeWidths[0] }) {
        val strokeWidth =
            if (strokeWidths[0] != .0f) {
                strokeWidths[0].dp
            } else {
                Dp.Unspecified
            }

        return if (strokeStyle == BorderStyleUiModel.Dashed) {
            this.clip(shape).then(dashedBorder(strokeWidth, color, cornerRadiusDp))
        } else {
            this.clip(shape).then(this.border(strokeWidth, color, shape))
        }
    }

    return this.clip(shape).then(
        composed {
            val density = LocalDensity.current
            val strokeWidthsPx = strokeWidths.map { with(density) { it.dp.toPx() } }
            val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }
            // Dash intervals are in pixels; solid sides get no path effect.
            val pathEffect = if (strokeStyle == BorderStyleUiModel.Dashed) {
                PathEffect.dashPathEffect(floatArrayOf(DashedWidth, DashedSpacing), 0f)
            } else {
                null
            }

            this.then(
                Modifier.drawWithCache {
                    // Widths are read as top, end, bottom and start.
                    val topWidth = strokeWidthsPx[0]
                    val endWidth = strokeWidthsPx[1]
                    val bottomWidth = strokeWidthsPx[2]
                    val startWidth = strokeWidthsPx[3]
                    onDrawWithContent {
                        // drawContent runs first so the border lines are painted over the content.
                        drawContent()
                        val width = size.width
                        val height = size.height
                        // Each line sits half its width in from the edge, so the whole stroke
                        // stays inside the bounds: a 4 px top width is drawn at y = 2 and covers 0
                        // to 4. Lines stop cornerRadiusPx short of each end, so a 200 px wide box
                        // with a 16 px radius gets a top line from x = 16 to x = 184 and its
                        // corners stay undrawn. A width of zero or less skips that side.
                        if (topWidth > 0f) {
                            drawLine(
                                color = color,
                                start = Offset(cornerRadiusPx, topWidth / 2),
                                end = Offset(width - cornerRadiusPx, topWidth / 2),
                                strokeWidth = topWidth,
                                pathEffect = pathEffect,
                            )
                        }
                        if (endWidth > 0f) {
                            drawLine(
                                color = color,
                                start = Offset(width - endWidth / 2, cornerRadiusPx),
                                end = Offset(width - endWidth / 2, height - cornerRadiusPx),
                                strokeWidth = endWidth,
                                pathEffect = pathEffect,
                            )
                        }
                        if (bottomWidth > 0f) {
                            drawLine(
                                color = color,
                                start = Offset(cornerRadiusPx, height - bottomWidth / 2),
                                end = Offset(width - cornerRadiusPx, height - bottomWidth / 2),
                                strokeWidth = bottomWidth,
                                pathEffect = pathEffect,
                            )
                        }
                        if (startWidth > 0f) {
                            drawLine(
                                color = color,
                                start = Offset(startWidth / 2, cornerRadiusPx),
                                end = Offset(startWidth / 2, height - cornerRadiusPx),
                                strokeWidth = startWidth,
                                pathEffect = pathEffect,
                            )
                        }
                    }
                },
            )
        },
    )
}

/**
 * Draws a dashed rounded rectangle over the content with the fixed pixel dash pattern. composed
 * gives access to density, which turns the width and radius into pixels.
 */
fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp): Modifier = composed {
    val density = LocalDensity.current
    val strokeWidthPx = density.run { strokeWidth.toPx() }
    val cornerRadiusPx = density.run { cornerRadiusDp.toPx() }
    // The draw lambda is remembered with width, radius and colour as keys, so it is rebuilt only
    // when one of them changes. drawWithCache runs it again when the size changes.
    val drawBorder = remember<CacheDrawScope.() -> DrawResult>(strokeWidthPx, cornerRadiusPx, color) {
        {
            val stroke = Stroke(
                width = strokeWidthPx,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(DashedWidth, DashedSpacing), 0f),
            )
            onDrawWithContent {
                drawContent()
                // The rectangle covers the full size with the stroke centred on its edge, so half
                // the stroke falls outside the bounds. When called from multiDimensionalBorder,
                // the clip before it trims that outer half.
                drawRoundRect(
                    color = color,
                    style = stroke,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                )
            }
        }
    }
    then(Modifier.drawWithCache(drawBorder))
}

/**
 * A component counts as visible once at least half of its area lies inside the window's visible
 * frame.
 */
private const val COMPONENT_VISIBILITY_THRESHOLD_RATIO = 0.5f

/**
 * Reports visibility changes of a component to callback, together with identifier, checking on
 * every global position change. wasVisible starts false, so a component that never reaches the
 * threshold never triggers a call.
 */
fun Modifier.componentVisibilityChange(
    callback: (Int, Boolean) -> Unit,
    identifier: Int,
) = composed {
    val view: View = LocalView.current
    var wasVisible by remember { mutableStateOf(false) }
    // wasVisible is captured by the callback closure and remembered, so it survives recomposition.
    // The callback fires only when visibility crosses the
    // threshold, not on every layout pass.
    this.onGloballyPositioned { coordinates ->
        val isVisible = getVisibilityRatio(coordinates, view) >= COMPONENT_VISIBILITY_THRESHOLD_RATIO
        if (isVisible != wasVisible) {
            wasVisible = isVisible
            callback(identifier, isVisible)
        }
    }
}

/**
 * Returns the fraction of the component's area that lies inside the window's visible display
 * frame, from 0 to 1. A detached view or node, a zero-sized component, or no overlap returns 0.
 */
internal fun getVisibilityRatio(coordinates: LayoutCoordinates, view: View): Float {
    if (!view.isAttachedToWindow || !coordinates.isAttached) {
        return 0.0f
    }
    val layoutSizeOffset = coordinates.size
    val componentSize = layoutSizeOffset.height * layoutSizeOffset.width
    if (componentSize == 0) {
        return 0.0f
    }
    val screenRect = Rect()
    view.getWindowVisibleDisplayFrame(screenRect)
    // The visible display frame is intersected with the component's bounds in the window to get
    // the part that is shown.
    val rectInScreen = screenRect.toComposeRect().intersect(coordinates.boundsInWindow())
    // Rectangles that do not overlap intersect to an empty or negative size, which is caught here.
    if (rectInScreen.height <= 0.0f || rectInScreen.width <= 0.0f) {
        return 0.0f
    }
    // Example: a 100 by 200 px component with 100 by 100 px shown gives 10000 / 20000 = 0.5, which
    // meets the threshold.
    return rectInScreen.height * rectInScreen.width / componentSize
}

/**
 * Maps each breakpoint key one to one and keeps its value, so no keys collide in associate. A null
 * map gives an empty map.
 */
fun transformBreakpoints(breakpoints: Map<BreakPointModel, Int>?): Map<BreakPointUiModel, Int> =
    breakpoints?.entries?.associate {
        val key = when (it.key) {
            BreakPointModel.Landscape -> BreakPointUiModel.Landscape
            BreakPointModel.Portrait -> BreakPointUiModel.Portrait
            BreakPointModel.Mobile -> BreakPointUiModel.Mobile
            BreakPointModel.Desktop -> BreakPointUiModel.Desktop
        }
        key to it.value
    } ?: emptyMap()

/**
 * A value binding with null text becomes an empty string. A state binding is converted through the
 * state's name.
 */
fun transformBindingData(data: BindData): BindDataUiModel =
    when (data) {
        is BindData.State -> BindDataUiModel.State(BindStateUiModel.from(data.state.name))
        is BindData.Value -> BindDataUiModel.Value(data.text ?: "")
        is BindData.Undefined -> BindDataUiModel.Undefined
    }

/**
 * A missing overflow counts as Visible. This mapping never returns OverflowUiModel.Clip.
 */
fun transformOverflow(overflow: ContainerOverflowModel?): OverflowUiModel =
    when (overflow) {
        null,
        ContainerOverflowModel.Visible,
        -> OverflowUiModel.Visible
        ContainerOverflowModel.Hidden -> OverflowUiModel.Hidden
        ContainerOverflowModel.Scroll -> OverflowUiModel.Scroll
        ContainerOverflowModel.Auto -> OverflowUiModel.Auto
    }

/**
 * Alpha used in place of real blur: 0.75 raised to the radius. Radius 0 gives 1 (fully opaque), 2
 * gives 0.5625 and 4 about 0.32. Larger radii fade further, but the result stays above 0 for any
 * finite radius.
 */
fun blurRadiusToAlpha(radius: Float): Float {
    val alpha = 0.75f
    return alpha.pow(radius)
}

/**
 * Composable because the scroll cases remember a scroll state. Hidden clips to the rectangular
 * bounds, and Clip uses the shape when one is given. Scroll and Auto both scroll along the given
 * orientation.
 */
@Composable
fun Modifier.overflow(
    overflow: OverflowUiModel,
    orientation: Orientation,
    shape: Shape? = null,
) = when (overflow) {
    OverflowUiModel.Visible -> this
    OverflowUiModel.Hidden -> then(Modifier.clipToBounds())
    OverflowUiModel.Clip -> {
        if (shape != null) {
            then(Modifier.clip(shape = shape))
        } else {
            then(Modifier.clipToBounds())
        }
    }
    OverflowUiModel.Scroll,
    OverflowUiModel.Auto,
    -> if (orientation == Orientation.Vertical) {
        // Each call remembers its own scroll state at this call site, so the scroll position
        // survives recomposition but cannot be read or set by the caller.
        then(Modifier.verticalScroll(rememberScrollState()))
    } else {
        then(Modifier.horizontalScroll(rememberScrollState()))
    }
}

/**
 * Only Internally maps to an internal link; null and every other value open externally.
 */
val LinkOpenTarget?.linkTarget: LinkTarget
    get() = when (this) {
        LinkOpenTarget.Internally -> LinkTarget.Internal
        else -> LinkTarget.External
    }

/**
 * Picks the value for the current interaction state at one breakpoint, and a null list or an index
 * outside it gives null. The priority is pressed, then focused, hovered and disabled, falling back
 * to default. A state with no value of its own falls through, so with pressed and hovered both set
 * and no pressed entry, the hovered value is returned.
 */
fun <T> getStateBlockElement(
    pseudoState: PseudoState,
    breakpointIndexToAccess: Int,
    stateBlock: List<BasicStateBlockUiModel<T>>?,
): T? {
    val block = stateBlock?.getOrNull(breakpointIndexToAccess)
    val pressed = block?.pressed
    val focussed = block?.focussed
    val hovered = block?.hovered
    val disabled = block?.disabled

    return when {
        pseudoState.isPressed && pressed != null -> {
            pressed
        }
        pseudoState.isFocused && focussed != null -> {
            focussed
        }
        pseudoState.isHovered && hovered != null -> {
            hovered
        }
        pseudoState.isDisabled && disabled != null -> {
            disabled
        }
        else -> {
            block?.default
        }
    }
}

/**
 * In dark mode the dark colour is used, falling back to light when dark is null. In light mode
 * dark is ignored. The result is null when the needed entry is missing.
 */
fun ThemeColorUiModel.getUiThemeColor(isDarkMode: Boolean): String? {
    return if (isDarkMode) {
        dark ?: light
    } else {
        light
    }
}
