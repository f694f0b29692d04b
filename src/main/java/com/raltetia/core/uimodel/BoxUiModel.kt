/*
 * Converts parsed layout models into Compose-facing box UI models. toBoxUiModel wraps an existing
 * UiModel in a box whose first child is a background image layer, with its scale and position
 * resolved by toContentScale and toAlignment and its colour and URL chosen for the current theme.
 * getBoxContentAlignment folds a horizontal and a vertical flex position into one Compose
 * Alignment, and transformBlockStateBoxContentAlignment applies it to each interaction state.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.raltetia.core.model.layout.BackgroundImagePositionModel
import com.raltetia.core.model.layout.BackgroundImageScaleTypeModel
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.getUiThemeColor
import com.raltetia.core.model.layout.getUiThemeUrl

/**
 * Holds a container's per-state settings and its ordered children; boxProperties,
 * transitionProperty and transitionDuration default to null, null and 0, so callers that only need
 * layout can omit them.
 */
internal data class BoxUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val alignments: List<BasicStateBlockUiModel<Alignment>>?,
    val overflow: List<OverflowUiModel>,
    val groupDescendants: Boolean,
    val children: List<UiModel>,
    val boxProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : BlockStateUiModel

/**
 * The receiver becomes the second child, listed after the background image layer; without a
 * background colour the layer gets Color.Unspecified, and without an image its URL is an empty
 * string.
 */
internal fun UiModel.toBoxUiModel(
    generalPropertiesUiModel: GeneralPropertiesUiModel,
    backgroundPropertiesModel: BackgroundPropertiesModel,
    isDarkModeEnabled: Boolean
): BoxUiModel {
    // The wrapper takes the caller's general properties unchanged, uses Auto overflow and sets no
    // per-state alignments.
    return BoxUiModel(
        properties = listOf(BasicStateBlockUiModel(generalPropertiesUiModel)),
        overflow = listOf(OverflowUiModel.Auto),
        alignments = null,
        groupDescendants = false,
        children = listOf(
            ImageUiModel(
                properties = listOf(
                    BasicStateBlockUiModel(
                        GeneralPropertiesUiModel(
                            0f,
                            modifier = generalPropertiesUiModel.modifier.then(
                                Modifier
                                    .background(
                                        backgroundPropertiesModel.backgroundColor
                                            ?.getUiThemeColor(isDarkModeEnabled)?.color ?: Color.Unspecified
                                    )
                            ),
                            alignSelfVertical = generalPropertiesUiModel.alignSelfVertical,
                            alignSelfHorizontal = generalPropertiesUiModel.alignSelfHorizontal,
                            matchParentSize = true
                        ),
                    )
                ),
                url = backgroundPropertiesModel.backgroundImage?.url?.getUiThemeUrl(isDarkModeEnabled) ?: "",
                scale = backgroundPropertiesModel.backgroundImage?.scaleType?.toContentScale() ?: ContentScale.Fit,
                alignment = backgroundPropertiesModel.backgroundImage?.position?.toAlignment() ?: Alignment.TopStart
            ),
            this
        ),
    )
}

/**
 * Model names map by behaviour, not by matching name: Crop keeps the image at its own size
 * (ContentScale.None), and Fill scales it to cover the bounds (ContentScale.Crop).
 */
fun BackgroundImageScaleTypeModel.toContentScale(): ContentScale {
    return when (this) {
        BackgroundImageScaleTypeModel.Crop -> ContentScale.None
        BackgroundImageScaleTypeModel.Fill -> ContentScale.Crop
        BackgroundImageScaleTypeModel.Fit -> ContentScale.Fit
    }
}

/**
 * Places a background image: a side puts it at that side's centre, a corner in that corner.
 */
fun BackgroundImagePositionModel.toAlignment(): Alignment {
    return when (this) {
        BackgroundImagePositionModel.Top -> Alignment.TopCenter
        // Start and End alignments follow layout direction, so in a right-to-left layout Right
        // places the image on the left edge.
        BackgroundImagePositionModel.Right -> Alignment.CenterEnd
        BackgroundImagePositionModel.Bottom -> Alignment.BottomCenter
        BackgroundImagePositionModel.Left -> Alignment.CenterStart
        BackgroundImagePositionModel.Center -> Alignment.Center
        BackgroundImagePositionModel.TopRight -> Alignment.TopEnd
        BackgroundImagePositionModel.TopLeft -> Alignment.TopStart
        BackgroundImagePositionModel.BottomLeft -> Alignment.BottomStart
        BackgroundImagePositionModel.BottomRight -> Alignment.BottomEnd
    }
}

/**
 * Vertical position picks the row and horizontal position picks the column. For example, vertical
 * FlexEnd with horizontal FlexStart gives BottomStart. Any horizontal value other than these three
 * falls back to the centred column of that row.
 */
fun getBoxContentAlignment(
    horizontalArrangement: FlexPositionModel,
    verticalAlignment: FlexPositionModel
): Alignment {
    val alignment: Alignment = when (verticalAlignment) {
        FlexPositionModel.FlexEnd -> when (horizontalArrangement) {
            FlexPositionModel.Center -> Alignment.BottomCenter
            FlexPositionModel.FlexEnd -> Alignment.BottomEnd
            FlexPositionModel.FlexStart -> Alignment.BottomStart
            else -> Alignment.BottomCenter
        }

        FlexPositionModel.Center -> when (horizontalArrangement) {
            FlexPositionModel.Center -> Alignment.Center
            FlexPositionModel.FlexEnd -> Alignment.CenterEnd
            FlexPositionModel.FlexStart -> Alignment.CenterStart
            else -> Alignment.Center
        }

        FlexPositionModel.FlexStart -> when (horizontalArrangement) {
            FlexPositionModel.Center -> Alignment.TopCenter
            FlexPositionModel.FlexEnd -> Alignment.TopEnd
            FlexPositionModel.FlexStart -> Alignment.TopStart
            else -> Alignment.TopCenter
        }
    }
    return alignment
}

/**
 * Default is always resolved. Every other state is resolved only when both axes define a value for
 * it, otherwise it stays null. For example, pressed horizontal Center with no pressed vertical
 * value gives a null pressed alignment.
 */
internal fun transformBlockStateBoxContentAlignment(
    horizontalArrangements: BasicStateBlockModel<FlexPositionModel>,
    verticalAlignments: BasicStateBlockModel<FlexPositionModel>
): BasicStateBlockUiModel<Alignment?> {
    return BasicStateBlockUiModel(
        default = getBoxContentAlignment(
            horizontalArrangements.default,
            verticalAlignments.default
        ),
        pressed = horizontalArrangements.pressed?.let { horizontalArrangement ->
            verticalAlignments.pressed?.let { verticalAlignment ->
                getBoxContentAlignment(horizontalArrangement, verticalAlignment)
            }
        },
        hovered = horizontalArrangements.hovered?.let { horizontalArrangement ->
            verticalAlignments.hovered?.let { verticalAlignment ->
                getBoxContentAlignment(horizontalArrangement, verticalAlignment)
            }
        },
        focussed = horizontalArrangements.focussed?.let { horizontalArrangement ->
            verticalAlignments.focussed?.let { verticalAlignment ->
                getBoxContentAlignment(horizontalArrangement, verticalAlignment)
            }
        },
        disabled = horizontalArrangements.disabled?.let { horizontalArrangement ->
            verticalAlignments.disabled?.let { verticalAlignment ->
                getBoxContentAlignment(horizontalArrangement, verticalAlignment)
            }
        },
    )
}
