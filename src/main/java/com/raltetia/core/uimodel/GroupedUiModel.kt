/*
 * Turns a grouped layout model into its UI model, converting each child recursively with the same
 * dark-mode flag. Content alignments come from each container-properties block's default
 * arrangement and alignment, or a single top-start alignment when there are none. When the first
 * style block has a background image, every block loses its background and the grouped result is
 * wrapped in a box that draws it. Otherwise, or when that wrapping returns null, a plain grouped
 * model is returned.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.GroupedModel

/**
 * transitionProperty stays null and transitionDuration stays 0 unless the source transition is a
 * ConditionalStyleTransitionModel, as toGroupedUiModel builds it.
 */
data class GroupedUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    override val children: List<UiModel>,

    val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
    override val viewableItems: List<Int>,
    val transitionUiModel: TransitionUiModel,
    val groupedProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : DistributionUiModel

/**
 * Declared as UiModel because the background-image case returns the box from toBoxUiModel rather
 * than a GroupedUiModel.
 */
internal fun GroupedModel.toGroupedUiModel(isDarkModeEnabled: Boolean): UiModel {
    // One alignment per container-properties block, in order; a null list gives exactly one
    // TopStart entry, while an empty list gives an empty result.
    val topStyles: List<StatelessStyleUiModel<Alignment>> = this.containerProperties?.map {
        val verticalArrangement = it.arrangements.default
        val horizontalArrangement = it.alignments.default
        StatelessStyleUiModel(
            getBoxContentAlignment(
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = verticalArrangement
            )
        )
    } ?: listOf(StatelessStyleUiModel(Alignment.TopStart))

    // With a background image on the first properties block, the background is taken off the
    // grouped properties and drawn by a wrapping Box UiModel instead.
    if (this.properties?.firstOrNull()?.default?.background?.backgroundImage != null) {
        // Style block i is paired with container-properties block i; when that block is missing,
        // getOrNull passes null for its shadows, borders and blurs.
        val properties = this.properties?.mapIndexed { index, property ->
            transformStatelessStyleContainerProperties(
                property.copy(
                    default = property.default.copy(background = null)
                ),
                shadowProperties = this.containerProperties?.getOrNull(index)?.shadows,
                borderProperties = this.containerProperties?.getOrNull(index)?.borderPropertiesModels,
                blurProperties = this.containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled = isDarkModeEnabled
            )
        }
        // groupedProperties is built from the unstripped blocks through the two-argument overload,
        // so it keeps the background that properties drop.
        val groupedModel: UiModel =  GroupedUiModel(
            children = children.map {
                it.toUiModel(isDarkModeEnabled)
            },
            properties = properties,
            viewableItems = this.settings.viewableItems,
            transitionUiModel = this.settings.transition.toTransitionUiModel(),
            groupedProperties = this.properties?.mapIndexed { index, property ->
                transformStatelessStyleContainerProperties(
                    property,
                    this.containerProperties?.getOrNull(index)
                )
            },
            contentAlignments = topStyles,
            transitionProperty = this.propertiesTransition?.let { it as? ConditionalStyleTransitionModel }
                ?.style
                ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) },
            transitionDuration = (this.propertiesTransition as? ConditionalStyleTransitionModel)?.duration ?: 0
        )

        // Both non-null assertions hold because the guard above found a first block with a
        // background; a null result from toBoxUiModel falls through to the plain model below,
        // which keeps the background.
        groupedModel.toBoxUiModel(
            generalPropertiesUiModel = properties!![0].default,
            backgroundPropertiesModel = this.properties?.firstOrNull()?.default?.background!!,
            isDarkModeEnabled = isDarkModeEnabled
        )?.let { return it }
    }
    // Built the same way as the wrapped case, except each style block goes to the transform
    // unchanged, background included.
    return GroupedUiModel(
        children = children.map {
            it.toUiModel(isDarkModeEnabled)
        },
        properties = this.properties?.mapIndexed { index, property ->
            transformStatelessStyleContainerProperties(
                property,
                shadowProperties = this.containerProperties?.getOrNull(index)?.shadows,
                borderProperties = this.containerProperties?.getOrNull(index)?.borderPropertiesModels,
                blurProperties = this.containerProperties?.getOrNull(index)?.blurs,
                isDarkModeEnabled = isDarkModeEnabled
            )
        },
        viewableItems = this.settings.viewableItems,
        transitionUiModel = this.settings.transition.toTransitionUiModel(),
        groupedProperties = this.properties?.mapIndexed { index, property ->
            transformStatelessStyleContainerProperties(
                property,
                this.containerProperties?.getOrNull(index)
            )
        },
        contentAlignments = topStyles,
        transitionProperty = this.propertiesTransition?.let { it as? ConditionalStyleTransitionModel }
            ?.style
            ?.let { transformColumnPropertiesNew(it.property, it.containerProperty) },
        transitionDuration = (this.propertiesTransition as? ConditionalStyleTransitionModel)?.duration
            ?: 0
    )
}
