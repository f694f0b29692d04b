/*
 * Maps a progress indicator model and its plain, active and seen item styles into UI models.
 * Private helpers pair each breakpoint's properties with the container properties at the same
 * index. A transition style and duration are taken only from a ConditionalStyleTransitionModel;
 * any other transition gives none and a zero duration. Each item's text is forced into basic text
 * through toTextUiModel.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.LayoutStyleTransitionModel
import com.raltetia.core.model.layout.ProgressIndicatorItemStyleModel
import com.raltetia.core.model.layout.ProgressIndicatorModel
import com.raltetia.core.model.layout.TextModel

/**
 * The indicator lays its items out in a row; the active and seen items are optional variants of
 * the plain item.
 */
internal fun ProgressIndicatorModel.toProgressIndicatorUiModel(isDarkModeEnabled: Boolean): ProgressIndicatorUiModel =
    ProgressIndicatorUiModel(
        properties = properties.toContainerStyles(containerProperties, isDarkModeEnabled),
        horizontalArrangements = containerProperties?.map {
            // The fallback applies only when the container list is null. An empty list stays
            // empty.
            transformBlockStateHorizontalArrangements(it.arrangements, it.gaps)
        } ?: listOf(BasicStateBlockUiModel(Arrangement.Start)),
        verticalAlignments = containerProperties?.map {
            transformBlockStateVerticalAlignments(it.alignments)
        } ?: listOf(BasicStateBlockUiModel(Alignment.Top)),
        indicator = transformBindingData(indicator),
        indicatorItem = indicatorItem.toIndicatorItemUiModel(isDarkModeEnabled),
        activeIndicatorItem = activeIndicatorItem?.toIndicatorItemUiModel(isDarkModeEnabled),
        seenIndicatorItem = seenIndicatorItem?.toIndicatorItemUiModel(isDarkModeEnabled),
        startPosition = startPosition,
        accessibilityHidden = accessibilityHidden,
        progressIndicatorProperties = properties.toColumnStyles(containerProperties),
        transitionProperty = propertiesTransition.transitionProperty(),
        transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0,
    )

/**
 * An item centres nothing by itself: without container properties its text sits top-start, as in
 * a z-stack.
 */
private fun ProgressIndicatorItemStyleModel.toIndicatorItemUiModel(isDarkModeEnabled: Boolean) =
    IndicatorItemUiModel(
        properties = properties.toContainerStyles(containerProperties, isDarkModeEnabled),
        contentAlignments = containerProperties?.map {
            transformBlockStateAlignments(it.arrangements, it.alignments)
        } ?: listOf(BasicStateBlockUiModel(Alignment.TopStart)),
        basicTextUiModel = text.toBasicTextUiModel(isDarkModeEnabled),
        indicatorItemProperties = properties.toColumnStyles(containerProperties),
        transitionProperty = propertiesTransition.transitionProperty(),
        transitionDuration = (propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0,
    )

/**
 * An item's text is drawn as basic text; rich text keeps its styles and drops its links.
 */
private fun TextModel.toBasicTextUiModel(isDarkModeEnabled: Boolean): BasicTextUiModel =
    when (val uiModel = toTextUiModel(isDarkModeEnabled)) {
        is BasicTextUiModel -> uiModel
        is RichTextUiModel -> BasicTextUiModel(uiModel.properties, uiModel.styling)
        else -> error("text maps to text")
    }

/**
 * A null list gives null. Each block takes the shadows, borders and blurs of the container at its
 * index, and there is no fallback border here, unlike buttons.
 */
private fun List<BasicStateBlockModel<GeneralPropertiesModel>>?.toContainerStyles(
    containerProperties: List<ContainerPropertiesBlockState>?,
    isDarkModeEnabled: Boolean,
) = this?.mapIndexed { index, block ->
    transformBlockStateContainerProperties(
        block,
        containerProperties?.getOrNull(index)?.shadows,
        containerProperties?.getOrNull(index)?.borderPropertiesModels,
        containerProperties?.getOrNull(index)?.blurs,
        isDarkModeEnabled,
    )
}

/**
 * Null in gives null out. A block past the end of the container list is paired with null.
 */
private fun List<BasicStateBlockModel<GeneralPropertiesModel>>?.toColumnStyles(
    containerProperties: List<ContainerPropertiesBlockState>?,
) = this?.mapIndexed { index, block ->
    transformBlockStateColumnPropertiesNew(block, containerProperties?.getOrNull(index))
}

/**
 * Null, a non-conditional transition and a conditional one with no style all give null.
 */
private fun LayoutStyleTransitionModel?.transitionProperty(): ContainerPropertiesUiModel? =
    (this as? ConditionalStyleTransitionModel)?.style?.let {
        // The transition style's general and container properties are merged into one set of
        // container properties.
        transformColumnPropertiesNew(it.property, it.containerProperty)
    }
