/*
 * Maps the four button layout models into their UI models. toButtonUiModel works out the shared
 * pieces once: styles, row arrangements, vertical alignments, column properties and children. Then
 * a when over ButtonModel adds each type's own fields. All these lists are per breakpoint and are
 * matched by position, so entry i of properties, containerProperties and borderProperties
 * describes the same breakpoint.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.BasicStateBlockModel
import com.raltetia.core.model.layout.ButtonModel
import com.raltetia.core.model.layout.ContainerPropertiesBlockState
import com.raltetia.core.model.layout.GeneralPropertiesModel
import com.raltetia.core.model.layout.ProgressionDirectionModel

/**
 * The four buttons share their styles and lay out their items in a row; each adds what it does
 * when selected. Buttons have no style transition.
 */
internal fun ButtonModel.toButtonUiModel(isDarkModeEnabled: Boolean): UiModel {
    // There is one style per properties entry. A breakpoint past the end of containerProperties
    // gets no shadows or blurs.
    val styles = properties.toButtonProperties(containerProperties, borderProperties, isDarkModeEnabled)
    // With no container properties, ifEmpty supplies a single Start entry, so the list of
    // arrangements is never empty. The same applies to the Top alignment below.
    val horizontalArrangements = containerProperties.map {
        transformBlockStateHorizontalArrangements(it.arrangements, it.gaps)
    }.ifEmpty { listOf(BasicStateBlockUiModel<Arrangement.Horizontal>(Arrangement.Start)) }
    val verticalAlignments = containerProperties.map {
        transformBlockStateVerticalAlignments(it.alignments)
    }.ifEmpty { listOf(BasicStateBlockUiModel<Alignment.Vertical>(Alignment.Top)) }
    // This is paired by index as well; a missing container entry is passed as null.
    val buttonProperties = properties.mapIndexed { index, block ->
        transformBlockStateColumnPropertiesNew(block, containerProperties.getOrNull(index))
    }
    // Children are mapped with the same colour mode, so their colours are fixed for that mode when
    // mapped.
    val children = items.map { it.toUiModel(isDarkModeEnabled) }

    // The when is used as an expression without else, so a new ButtonModel subtype fails to
    // compile until it gets a branch here.
    return when (this) {
        is ButtonModel.Response -> ResponseButtonUiModel(
            properties = styles,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            children = children,
            buttonProperties = buttonProperties,
            transitionProperty = null,
            transitionDuration = 0,
            responseOption = responseKey?.let { ResponseOptionUiModel(it) },
            openTarget = openLinks.linkTarget,
        )

        is ButtonModel.Close -> CloseButtonUiModel(
            properties = styles,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            buttonProperties = buttonProperties,
            transitionProperty = null,
            transitionDuration = 0,
            children = children,
        )

        is ButtonModel.StaticLink -> StaticLinkUiModel(
            properties = styles,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            buttonProperties = buttonProperties,
            transitionProperty = null,
            transitionDuration = 0,
            children = children,
            src = linkSource,
            openTarget = openLinks.linkTarget,
        )

        is ButtonModel.ProgressControl -> ProgressControlUiModel(
            properties = styles,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            buttonProperties = buttonProperties,
            transitionProperty = null,
            transitionDuration = 0,
            direction = when (direction) {
                // The directions map one to one. An unmapped new direction stops compilation.
                ProgressionDirectionModel.Forward -> ProgressionDirectionUiModel.Forward
                ProgressionDirectionModel.Backward -> ProgressionDirectionUiModel.Backward
            },
            children = children,
        )
    }
}

/**
 * A breakpoint whose container gives no border takes the button's own border entry.
 */
private fun List<BasicStateBlockModel<GeneralPropertiesModel>>.toButtonProperties(
    containerProperties: List<ContainerPropertiesBlockState>,
    borderProperties: List<BasicStateBlockModel<com.raltetia.core.model.layout.BorderPropertiesModel>>?,
    isDarkModeEnabled: Boolean,
): List<BasicStateBlockUiModel<GeneralPropertiesUiModel>> =
    mapIndexed { index, block ->
        val container = containerProperties.getOrNull(index)
        // The button's own entry is used only when the container's border is null, not just when
        // it is empty. For example, with a container at index 1 but no container border,
        // breakpoint 1 takes borderProperties[1]. getOrNull gives null when either list is
        // shorter.
        transformBlockStateContainerProperties(
            properties = block,
            shadowProperties = container?.shadows,
            borderProperties = container?.borderPropertiesModels ?: borderProperties?.getOrNull(index),
            blurProperties = container?.blurs,
            isDarkModeEnabled = isDarkModeEnabled,
        )
    }
