/*
 * Converts a layout column model into a Compose-facing ColumnUiModel and turns per-state flex
 * positions and gaps into Compose vertical arrangements and horizontal alignments. The states are
 * default, pressed, hovered, focussed and disabled. toColumnUiModel builds each field from the
 * model's properties and container properties lists, which are paired by index. It also converts
 * the children and any conditional transition style. If the first properties entry has a
 * background image, it removes backgrounds from every state and tries to wrap the column in a box,
 * and it falls back to a plain column when that yields null.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Vertical
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Horizontal
import androidx.compose.ui.unit.Dp
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ColumnModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.FlexPositionModel

/**
 * The list fields follow the source model's lists index by index, and transitionDuration stays 0
 * when the model has no conditional style transition.
 */
data class ColumnUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val verticalArrangements: List<BasicStateBlockUiModel<Arrangement.Vertical>>,
    val horizontalAlignments: List<BasicStateBlockUiModel<Alignment.Horizontal>>,
    val overflow: List<OverflowUiModel>,
    val groupDescendants: Boolean,
    val children: List<UiModel>,
    val columnProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0,
) : BlockStateUiModel

/**
 * Returns either a box wrapping the column or the column itself, so callers get a UiModel rather
 * than a ColumnUiModel.
 */
internal fun ColumnModel.toColumnUiModel(isDarkModeEnabled: Boolean): UiModel {
    val propertiesList = properties
    val containerPropertiesList = containerProperties
    // Only the first properties entry's default-state background decides whether the box path is
    // taken.
    val backgroundModel = propertiesList?.firstOrNull()?.default?.background

    // When a box draws the background image, the column's own properties drop their background
    fun blockStateContainerProperties(withoutBackground: Boolean) =
        propertiesList?.mapIndexed { index, basicStateBlockModel ->
            val stateBlockModel = if (withoutBackground) {
                // Clears the background in every state that exists, and absent states stay null.
                basicStateBlockModel.copy(
                    default = basicStateBlockModel.default.copy(background = null),
                    pressed = basicStateBlockModel.pressed?.copy(background = null),
                    hovered = basicStateBlockModel.hovered?.copy(background = null),
                    focussed = basicStateBlockModel.focussed?.copy(background = null),
                    disabled = basicStateBlockModel.disabled?.copy(background = null)
                )
            } else {
                basicStateBlockModel
            }
            // Container properties are looked up by the same index, so when that list is missing
            // or shorter, shadows, borders and blurs are passed as null.
            transformBlockStateContainerProperties(
                stateBlockModel,
                containerPropertiesList?.getOrNull(index)?.shadows,
                containerPropertiesList?.getOrNull(index)?.borderPropertiesModels,
                containerPropertiesList?.getOrNull(index)?.blurs,
                isDarkModeEnabled = isDarkModeEnabled
            )
        }
    // A null container list falls back to a single Top arrangement, but an empty list gives an
    // empty list here.
    val blockStateVerticalArrangements = containerPropertiesList?.map { containerPropertiesModel ->
        transformBlockStateVerticalArrangements(containerPropertiesModel.arrangements, containerPropertiesModel.gaps)
    } ?: listOf(BasicStateBlockUiModel(Arrangement.Top))
    val blockStateHorizontalAlignments = containerPropertiesList?.map { containerPropertiesModel ->
        transformBlockStateHorizontalAlignments(containerPropertiesModel.alignments)
    } ?: listOf(BasicStateBlockUiModel(Alignment.Start))
    // Only the default overflow state is used, and both a null and an empty container list fall
    // back to a single Auto entry.
    val overflow = containerPropertiesList?.map { containerPropertiesModel ->
        transformOverflow(containerPropertiesModel.overflow?.default)
    }?.takeIf { it.isNotEmpty() } ?: listOf(OverflowUiModel.Auto)
    val overscroll = groupDescendants
    val children = children.map { it.toUiModel(isDarkModeEnabled) }
    val propertiesNew = properties?.mapIndexed { index, basicStateBlockModel ->
        transformBlockStateColumnPropertiesNew(basicStateBlockModel, containerPropertiesList?.getOrNull(index))
    }
    // Set only when the transition is a ConditionalStyleTransitionModel with a style, otherwise it
    // stays null and the duration is 0.
    val conditionalStylesColumnUiModel =
        (propertiesTransition as? ConditionalStyleTransitionModel)?.style
            ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) }
    val duration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0

    fun createColumnUiModel(
        blockStateContainerProperties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?
    ) = ColumnUiModel(
        properties = blockStateContainerProperties,
        verticalArrangements = blockStateVerticalArrangements,
        horizontalAlignments = blockStateHorizontalAlignments,
        overflow = overflow,
        groupDescendants = overscroll,
        children = children,
        columnProperties = propertiesNew,
        transitionProperty = conditionalStylesColumnUiModel,
        transitionDuration = duration
    )

    if (backgroundModel?.backgroundImage != null) {
        val containerPropertiesWithoutBackground = blockStateContainerProperties(withoutBackground = true)
        val columnUiModel = createColumnUiModel(containerPropertiesWithoutBackground)
        // Indexing is valid here because a non-null backgroundModel means the first properties
        // entry exists, so the mapped list is non-empty.
        val properties = containerPropertiesWithoutBackground!![0].default
        // A null box result falls through to the plain column below.
        columnUiModel.toBoxUiModel(
            generalPropertiesUiModel = properties,
            backgroundPropertiesModel = backgroundModel,
            isDarkModeEnabled = isDarkModeEnabled
        )?.let { return it }
    }

    // On this path the backgrounds are kept, because no box draws them.
    return createColumnUiModel(blockStateContainerProperties(withoutBackground = false))
}

/**
 * A gap truncates to whole dp, so 12.7 becomes spacedBy(12.dp) with the edge alignment, and a null
 * gap gives the plain arrangement with no spacing.
 */
fun getVerticalArrangement(flexPositionModel: FlexPositionModel, gap: Float?): Vertical = gap?.let {
    val dpGap = Dp(gap.toInt().toFloat())
    when (flexPositionModel) {
        FlexPositionModel.FlexEnd -> Arrangement.spacedBy(dpGap, Alignment.Bottom)
        FlexPositionModel.FlexStart -> Arrangement.spacedBy(dpGap, Alignment.Top)
        FlexPositionModel.Center -> Arrangement.spacedBy(dpGap, Alignment.CenterVertically)
    }
} ?: when (flexPositionModel) {
    FlexPositionModel.FlexEnd -> Arrangement.Bottom
    FlexPositionModel.FlexStart -> Arrangement.Top
    FlexPositionModel.Center -> Arrangement.Center
}

/**
 * Each state's gap is read only when that state has its own arrangement, so a gap with no matching
 * arrangement is ignored and that state stays null.
 */
fun transformBlockStateVerticalArrangements(
    arrangements: BasicStateBlockModel<FlexPositionModel>,
    gap: BasicStateBlockModel<Float>?
): BasicStateBlockUiModel<Vertical> {
    val default = getVerticalArrangement(arrangements.default, gap?.default)

    val pressed = arrangements.pressed?.let {
        getVerticalArrangement(it, gap?.pressed)
    }

    val hovered = arrangements.hovered?.let {
        getVerticalArrangement(it, gap?.hovered)
    }

    val focussed = arrangements.focussed?.let {
        getVerticalArrangement(it, gap?.focussed)
    }
    val disabled = arrangements.disabled?.let {
        getVerticalArrangement(it, gap?.disabled)
    }

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled
    )
}

/**
 * Maps each flex position one-to-one onto a Compose horizontal alignment, with no gap handling,
 * unlike the vertical case.
 */
fun getHorizontalAlignment(flexPositionModel: FlexPositionModel): Horizontal = when (flexPositionModel) {
    FlexPositionModel.FlexEnd -> Alignment.End
    FlexPositionModel.FlexStart -> Alignment.Start
    FlexPositionModel.Center -> Alignment.CenterHorizontally
}

/**
 * Absent states stay null, and only the default state is always filled.
 */
fun transformBlockStateHorizontalAlignments(
    alignments: BasicStateBlockModel<FlexPositionModel>
): BasicStateBlockUiModel<Horizontal> {
    val default = getHorizontalAlignment(alignments.default)

    val pressed = alignments.pressed?.let {
        getHorizontalAlignment(it)
    }

    val hovered = alignments.hovered?.let {
        getHorizontalAlignment(it)
    }

    val focussed = alignments.focussed?.let {
        getHorizontalAlignment(it)
    }
    val disabled = alignments.disabled?.let {
        getHorizontalAlignment(it)
    }

    return BasicStateBlockUiModel(
        default = default,
        pressed = pressed,
        hovered = hovered,
        focussed = focussed,
        disabled = disabled
    )
}
