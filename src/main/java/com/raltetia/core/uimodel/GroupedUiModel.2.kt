package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.GroupedModel

internal fun GroupedModel.toGroupedUiModel(isDarkModeEnabled: Boolean): UiModel {
    // One alignment style per container properties block; with no container properties, a single
    // TopStart style is used.
    val topStyles: List<StatelessStyleUiModel<Alignment>> = this.containerProperties?.map {
        val verticalArrangement = it.arrangements.default
        val horizontalArrangement = it.alignments.default
        StatelessStyleUiModel(
            getBoxContentAlignment(
                valign = verticalArrangement,
                halign = horizontalArrangement
            )
        )
    } ?: listOf(StatelessStyleUiModel(Alignment.TopStart))

    // With a background image on the first properties block, the background is taken off the
    // grouped properties and drawn by a wrapping Box UiModel instead.
    if (this.properties?.firstOrNull()?.default?.background?.backgroundImage != null) {
        // Each properties block is paired by index with containerProperties; a missing container
        // entry gives null shadows, borders and blurs rather than an error.
        val properties = this.properties?.mapIndexed { index, property ->
            property.copy(
                default = property.default.copy(background = null)
            ).transformStatelessStyleContainerProperties(
                shadows = this.containerProperties?.getOrNull(index)?.shadows,
                borders = this.containerProperties?.getOrNull(index)?.borderPropertiesModels,
                blurs = this.containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled
            )
        }
        // Both children and updatedProperties here keep their backgrounds only through
        // updatedProperties, which is built from the original properties without clearing the
        // background.
        val groupedModel: UiModel =  GroupedUiModel(
            children = children.map {
                // Children are converted with the same dark mode flag so nested colors match this
                // group.
                it.toUiModel(isDarkModeEnabled)
            },
            properties = properties,
            movementModel = this.settings.viewableItems,
            transitionUiModel = this.settings.transition.toTransitionUiModel(),
            updatedProperties = this.properties?.mapIndexed { index, property ->
                property.transformStatelessStyleContainerProperties(
                    container = this.containerProperties?.getOrNull(index)
                )
            },
            styles = topStyles,
            style = this.propertiesTransition?.let { it as? ConditionalStyleTransitionModel }
                ?.style
                ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) },
            duration = (this.propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0
        )

        // If toBoxUiModel returns null, the image case falls through to a plain GroupedUiModel
        // built from the unmodified properties, so the background stays on the grouped properties.
        toBoxUiModel(
            v2Properties = groupedModel,
            styles = properties!![0].default,
            background = this.properties?.firstOrNull()?.default?.background!!,
            isDarkMode = isDarkModeEnabled
        )?.let { return it }
    }
    // Same construction as the wrapped case, but properties keep their own backgrounds.
    return GroupedUiModel(
        children = children.map {
            it.toUiModel(isDarkModeEnabled)
        },
        properties = this.properties?.mapIndexed { index, property ->
            property.transformStatelessStyleContainerProperties(
                shadows = this.containerProperties?.getOrNull(index)?.shadows,
                borders = this.containerProperties?.getOrNull(index)?.borderPropertiesModels,
                blurs = this.containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled
            )
        },
        movementModel = this.settings.viewableItems,
        transitionUiModel = this.settings.transition.toTransitionUiModel(),
        updatedProperties = this.properties?.mapIndexed { index, property ->
            property.transformStatelessStyleContainerProperties(
                container = this.containerProperties?.getOrNull(index)
            )
        },
        styles = topStyles,
        style = this.propertiesTransition?.let { it as? ConditionalStyleTransitionModel }
            ?.style
            ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) },
        duration = (this.propertiesTransition as? ConditionalStyleTransitionModel)?.duration
            ?: 0
    )
}
