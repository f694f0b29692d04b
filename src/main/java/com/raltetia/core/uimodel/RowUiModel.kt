/*
 * Converts a RowModel layout node into a row UI model, turning each interaction state (default,
 * pressed, hovered, focussed, disabled) of its properties, arrangements, alignments and overflow
 * into Compose values. toRowUiModel drives the conversion and calls the arrangement and alignment
 * helpers below once per containerProperties entry, pairing those entries with properties by list
 * index. When the first default background carries an image, the row is handed to toBoxUiModel
 * with its backgrounds cleared, and a plain RowUiModel is the fallback.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.raltetia.core.model.layout.BackgroundPropertiesModel
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.RowModel

/**
 * Each list entry is one style block with per-state values, except overflow, which keeps only the
 * default state of each block.
 */
internal data class RowUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val overflow: List<OverflowUiModel>,
    val groupDescendants: Boolean,
    val children: List<UiModel>,
    val rowProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : BlockStateUiModel

/**
 * Returns either the box built around the row or a RowUiModel, and converts children recursively
 * with the same isDarkModeEnabled flag.
 */
fun RowModel.toRowUiModel(isDarkModeEnabled: Boolean): UiModel {
    // With a background image the row is wrapped in a box, and the row's own backgrounds are cleared
    properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
        // Every state of every block loses its background, so only the wrapping box draws it;
        // shadows, borders and blurs come from the containerProperties entry at the same index, or
        // are null when that list is shorter.
        val list = properties?.mapIndexed { index, blockState ->
            transformBlockStateContainerProperties(
                blockState.copy(
                    default = blockState.default.copy(background = null),
                    pressed = blockState.pressed?.copy(background = null),
                    hovered = blockState.hovered?.copy(background = null),
                    focussed = blockState.focussed?.copy(background = null),
                    disabled = blockState.disabled?.copy(background = null)
                ),
                containerProperties?.getOrNull(index)?.shadows,
                containerProperties?.getOrNull(index)?.borderPropertiesModels,
                containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled)
        }
        // A null containerProperties falls back to a single Start entry, but an empty list stays
        // empty.
        val horizontalArrangement =
            containerProperties?.map { transformBlockStateHorizontalArrangements(it.arrangements, it.gaps) } ?: listOf(BasicStateBlockUiModel(Arrangement.Start))

        val verticalAlignment =
            containerProperties?.map { transformBlockStateVerticalAlignments(it.alignments) } ?: listOf(BasicStateBlockUiModel(Alignment.Top))

        // Unlike the arrangement lists, both null and empty containerProperties fall back to
        // listOf(OverflowUiModel.Auto).
        val overflow = containerProperties?.map {
            transformOverflow(it.overflow?.default)
        }.takeIf { overflow2 ->
            !overflow2.isNullOrEmpty()
        } ?: listOf(OverflowUiModel.Auto)

        val groupDescendants = groupDescendants

        val children = children.map { childModel -> childModel.toUiModel(isDarkModeEnabled) }
        val stylePropertiesTransitionNew = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let { style ->
            transformColumnPropertiesNew(style.property, style.containerProperty)
        }
        // Read from the receiver's untouched properties, so the box still gets the background that
        // list dropped.
        val backgroundPropertiesModels = properties?.firstOrNull()?.default?.background
        // The rowProperties argument is built from the original block states, backgrounds
        // included, while the first argument uses the cleared list.
        val rowUiModel = RowUiModel(
            list,
            horizontalArrangement,
            verticalAlignment,
            overflow,
            groupDescendants,
            children,
            properties?.mapIndexed { index, blockState ->
                transformBlockStateColumnPropertiesNew(blockState, containerProperties?.getOrNull(index))
            },
            transitionProperty = stylePropertiesTransitionNew,
            transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0
        )
        // list is non-null and non-empty here because the outer let only runs when properties has
        // a first element. A null result from toBoxUiModel does not return, so control falls
        // through to build an ordinary row.
        rowUiModel.toBoxUiModel(
            list!![0].default as GeneralPropertiesUiModel,
            backgroundPropertiesModels as BackgroundPropertiesModel,
            isDarkModeEnabled
        )?.let { boxUiModel -> return boxUiModel }
    }
    // Fallback path, also reached when toBoxUiModel yields null: backgrounds are kept and
    // transformed with the index-matched shadows, borders and blurs.
    val properties = properties?.mapIndexed { index, blockState ->
        transformBlockStateContainerProperties(blockState, containerProperties?.getOrNull(index)?.shadows,
            containerProperties?.getOrNull(index)?.borderPropertiesModels, containerProperties?.getOrNull(index)?.blurs, isDarkModeEnabled)
    }
    val horizontalArrangement =
        containerProperties?.map { transformBlockStateHorizontalArrangements(it.arrangements, it.gaps) } ?: listOf(BasicStateBlockUiModel(Arrangement.Start))

    val verticalAlignment =
        containerProperties?.map { transformBlockStateVerticalAlignments(it.alignments) } ?: listOf(BasicStateBlockUiModel(Alignment.Top))

    val overflow = containerProperties?.map {
        transformOverflow(it.overflow?.default)
    }.takeIf { overflow2 ->
        !overflow2.isNullOrEmpty()
    } ?: listOf(OverflowUiModel.Auto)

    val groupDescendants = groupDescendants

    val children = children.map { childModel -> childModel.toUiModel(isDarkModeEnabled) }
    val stylePropertiesTransitionNew = (propertiesTransition as? ConditionalStyleTransitionModel)?.style?.let { style ->
        transformColumnPropertiesNew(style.property, style.containerProperty)
    }
    // this.properties is needed below because the local properties shadows the receiver's list;
    // transitionDuration stays 0 unless propertiesTransition is a ConditionalStyleTransitionModel.
    return RowUiModel(properties,
        horizontalArrangement,
        verticalAlignment,
        overflow,
        groupDescendants,
        children,
        this.properties?.mapIndexed { index, blockState ->
            transformBlockStateColumnPropertiesNew(blockState, containerProperties?.getOrNull(index))
        },
        transitionProperty = stylePropertiesTransitionNew,
        transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0)
}

/**
 * With a gap, items are spaced by the gap truncated to whole dp and grouped toward the matching
 * edge; for example FlexEnd with 12.7f gives spacedBy(12.dp, Alignment.End), and a gap of 0f still
 * takes this path.
 */
internal fun getHorizontalArrangement(
    flexPositionModel: FlexPositionModel,
    gap: Float?
): Arrangement.Horizontal {

    gap?.let { value ->
        val alignment = when (flexPositionModel) {
            FlexPositionModel.Center -> Alignment.CenterHorizontally
            FlexPositionModel.FlexEnd -> Alignment.End
            FlexPositionModel.FlexStart -> Alignment.Start
        }

        return Arrangement.spacedBy(
            value.toInt().dp,
            alignment
        )
    }

    return when (flexPositionModel) {
        FlexPositionModel.Center -> Arrangement.Center
        FlexPositionModel.FlexEnd -> Arrangement.End
        FlexPositionModel.FlexStart -> Arrangement.Start
    }
}

/**
 * A state is mapped only when its arrangement is set; a pressed gap without a pressed arrangement
 * is dropped, and a missing gap for a set state yields a plain arrangement.
 */
fun transformBlockStateHorizontalArrangements(
    arrangements: BasicStateBlockModel<FlexPositionModel>,
    gap: BasicStateBlockModel<Float>?
): BasicStateBlockUiModel<Arrangement.Horizontal> =
    BasicStateBlockUiModel(
        default = getHorizontalArrangement(arrangements.default, gap?.default),
        pressed = arrangements.pressed?.let { getHorizontalArrangement(it, gap?.pressed) },
        hovered = arrangements.hovered?.let { getHorizontalArrangement(it, gap?.hovered) },
        focussed = arrangements.focussed?.let { getHorizontalArrangement(it, gap?.focussed) },
        disabled = arrangements.disabled?.let { getHorizontalArrangement(it, gap?.disabled) },
    )

/**
 * FlexStart and FlexEnd map to Top and Bottom because a row's cross axis is vertical.
 */
internal fun getVerticalAlignment(
    flexPositionModel: FlexPositionModel
): Alignment.Vertical = when (flexPositionModel) {
    FlexPositionModel.Center -> Alignment.CenterVertically
    FlexPositionModel.FlexEnd -> Alignment.Bottom
    FlexPositionModel.FlexStart -> Alignment.Top
}

/**
 * States left null in the model stay null, and the default is always converted.
 */
fun transformBlockStateVerticalAlignments(
    alignments: BasicStateBlockModel<FlexPositionModel>
): BasicStateBlockUiModel<Alignment.Vertical> = BasicStateBlockUiModel(
    default = getVerticalAlignment(alignments.default),
    pressed = alignments.pressed?.let { getVerticalAlignment(it) },
    hovered = alignments.hovered?.let { getVerticalAlignment(it) },
    focussed = alignments.focussed?.let { getVerticalAlignment(it) },
    disabled = alignments.disabled?.let { getVerticalAlignment(it) },
)
