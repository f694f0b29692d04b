/*
 * Turns a ZStackModel into a BoxUiModel by converting each indexed state block together with the
 * container properties at the same index, plus children, overflow, alignment and an optional
 * conditional transition. When the first block's default general properties carry a background
 * image, a variant with backgrounds removed from every state is built and passed to toBoxUiModel
 * along with that background. If that call yields null, or no image is present, the plain
 * BoxUiModel is returned. Alignments come from pairing horizontal and vertical FlexPositionModel
 * values per state in getAlignment.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.ZStackModel

/**
 * The lists in properties and containerProperties are matched by index. Because of getOrNull, a
 * block with no container entry at its index gets null shadows, borders, blurs and container
 * property instead of failing.
 */
internal fun ZStackModel.toZStackUiModel(
    isDarkModeEnabled: Boolean
): BoxUiModel {
    // attempt to get background from general properties
    val general = this
        .properties
        ?.firstOrNull()
        ?.default as? GeneralPropertiesModel
    // validate background
    val backgroundProperty = general?.background
    // Only the first block's default state decides this branch. Inside it, every state of every
    // block must be a GeneralPropertiesModel or null, because the casts below throw otherwise.
    if (backgroundProperty != null && backgroundProperty.backgroundImage != null) {
        // the background is applied separately, so it is stripped from every state here
        val propertiesBlockState =
            properties?.mapIndexed { index, blockState ->
                transformBlockStateContainerProperties(
                    properties = blockState.copy(
                        default = (blockState.default as GeneralPropertiesModel).copy(background = null),
                        pressed = (blockState.pressed as GeneralPropertiesModel?)?.copy(background = null),
                        hovered = (blockState.hovered as GeneralPropertiesModel?)?.copy(background = null),
                        focussed = (blockState.focussed as GeneralPropertiesModel?)?.copy(background = null),
                        disabled = (blockState.disabled as GeneralPropertiesModel?)?.copy(background = null),
                    ),
                    shadowProperties = containerProperties?.getOrNull(index)?.shadows,
                    borderProperties = containerProperties?.getOrNull(index)?.borderPropertiesModels,
                    blurProperties = containerProperties?.getOrNull(index)?.blurs,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            }
        // Apart from the stripped properties, this model is built exactly like the fallback one
        // below, so a change to one field usually belongs in both.
        val properties = BoxUiModel(
            properties = propertiesBlockState,
            alignments = containerProperties
                ?.map { transformBlockStateAlignments(it.arrangements, it.alignments) }
                ?: listOf(
                    BasicStateBlockUiModel(
                        default = Alignment.TopStart
                    )
                ),
            overflow = containerProperties?.map {
                // Only the default overflow of each container entry is read; the other states are
                // ignored.
                transformOverflow(it.overflow?.default)
            }?.takeIf {
                // An empty or missing containerProperties list falls back to a single Auto entry,
                // so overflow is never empty.
                it.isNotEmpty()
            } ?: listOf(OverflowUiModel.Auto),
            groupDescendants = groupDescendants,
            children = children.map {
                // Each child is converted with the same dark-mode flag, so the whole subtree
                // follows one theme.
                it.toUiModel(isDarkModeEnabled = isDarkModeEnabled)
            },
            boxProperties = properties?.mapIndexed { index, property ->
                transformBlockStateColumnPropertiesNew(
                    properties = property,
                    containerProperty = containerProperties?.getOrNull(index),
                )
            },
            transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
                // Only a ConditionalStyleTransitionModel supplies a transition. Any other or null
                // propertiesTransition gives no transition property and a duration of 0.
                transformColumnPropertiesNew(
                    properties = it.property,
                    containerProperty = it.containerProperty
                )
            },
            transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration
                ?: 0
        )

        // A non-null general above means properties has at least one block, so the !! and [0]
        // hold. A null result from toBoxUiModel drops through to the fallback, which keeps the
        // backgrounds unstripped.
        properties.toBoxUiModel(
            generalPropertiesUiModel = propertiesBlockState!![0].default,
            backgroundPropertiesModel = this.properties?.firstOrNull()?.default?.background as BackgroundPropertiesModel,
            isDarkModeEnabled = isDarkModeEnabled,
        )?.let { return it }
    }

    // In this fallback path the block states pass through unchanged, backgrounds included.
    val properties = BoxUiModel(
        properties = properties?.mapIndexed { index, blockState ->
            transformBlockStateContainerProperties(
                properties = blockState,
                shadowProperties = containerProperties?.getOrNull(index)?.shadows,
                borderProperties = containerProperties?.getOrNull(index)?.borderPropertiesModels,
                blurProperties = containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled = isDarkModeEnabled,
            )
        },
        alignments = containerProperties
            ?.map { transformBlockStateAlignments(it.arrangements, it.alignments) }
            ?: listOf(
                BasicStateBlockUiModel(
                    default = Alignment.TopStart
                )
            ),
        overflow = containerProperties?.map {
            transformOverflow(it.overflow?.default)
        }?.takeIf {
            it.isNotEmpty()
        } ?: listOf(OverflowUiModel.Auto),
        groupDescendants = groupDescendants,
        children = children.map {
            it.toUiModel(isDarkModeEnabled = isDarkModeEnabled)
        },
        boxProperties = properties?.mapIndexed { index, property ->
            transformBlockStateColumnPropertiesNew(
                properties = property,
                containerProperty = containerProperties?.getOrNull(index),
            )
        },
        transitionProperty = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let {
            transformColumnPropertiesNew(
                properties = it.property,
                containerProperty = it.containerProperty
            )
        },
        transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration
            ?: 0
    )

    return properties
}

/**
 * At the call sites, horizontal values come from arrangements and vertical values from alignments.
 * Each state is resolved on its own, and getAlignment never returns null. So a state missing from
 * both inputs gets TopStart instead of inheriting the default; for example, a null pressed
 * horizontal and vertical yields pressed = TopStart.
 */
fun transformBlockStateAlignments(
    horizontal: BasicStateBlockModel<FlexPositionModel>,
    vertical: BasicStateBlockModel<FlexPositionModel>
): BasicStateBlockUiModel<Alignment> =
    BasicStateBlockUiModel(
        default = getAlignment(
            horizontal = horizontal.default,
            vertical = vertical.default,
        ),
        pressed = getAlignment(
            horizontal = horizontal.pressed,
            vertical = vertical.pressed,
        ),
        hovered = getAlignment(
            horizontal = horizontal.hovered,
            vertical = vertical.hovered,
        ),
        focussed = getAlignment(
            horizontal = horizontal.focussed,
            vertical = vertical.focussed,
        ),
        disabled = getAlignment(
            horizontal = horizontal.disabled,
            vertical = vertical.disabled,
        )
    )

/**
 * Horizontal picks the column (start, center or end) and vertical picks the row (top, center or
 * bottom). A null vertical counts as FlexStart, and any horizontal other than Center or FlexEnd,
 * including null, counts as start. For example, FlexEnd with a null vertical gives TopEnd, and
 * null with Center gives CenterStart.
 */
fun getAlignment(
    horizontal: FlexPositionModel?,
    vertical: FlexPositionModel?
): Alignment =
    when (horizontal) {
        FlexPositionModel.Center -> when (vertical ?: FlexPositionModel.FlexStart) {
            FlexPositionModel.Center -> Alignment.Center
            FlexPositionModel.FlexStart -> Alignment.TopCenter
            FlexPositionModel.FlexEnd -> Alignment.BottomCenter
        }
        FlexPositionModel.FlexEnd -> when (vertical ?: FlexPositionModel.FlexStart) {
            FlexPositionModel.Center -> Alignment.CenterEnd
            FlexPositionModel.FlexStart -> Alignment.TopEnd
            FlexPositionModel.FlexEnd -> Alignment.BottomEnd
        }
        else -> when (vertical ?: FlexPositionModel.FlexStart) {
            FlexPositionModel.Center -> Alignment.CenterStart
            FlexPositionModel.FlexStart -> Alignment.TopStart
            FlexPositionModel.FlexEnd -> Alignment.BottomStart
        }
    }
