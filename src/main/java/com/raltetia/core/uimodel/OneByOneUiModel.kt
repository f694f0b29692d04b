/*
 * Converts a OneByOneModel into the UI model for a one-by-one distribution container. If the first
 * style's default background has an image, it first builds a model whose styles have no background
 * and asks toBoxUiModel to wrap it with that background. If that returns a box, the box is the
 * result. Otherwise, and when there is no image, it returns a plain OneByOneUiModel built from the
 * styles as they are. Alignments, transition and the conditional-style target are derived the same
 * way in both paths.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import com.raltetia.core.model.layout.ConditionalStyleTransitionModel
import com.raltetia.core.model.layout.FlexPositionModel
import com.raltetia.core.model.layout.OneByOneModel

data class OneByOneUiModel(
    override val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?,
    override val children: List<UiModel>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
    val transitionUiModel: TransitionUiModel,
    val oneByOneProperties: List<StatelessStyleUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : DistributionUiModel

fun OneByOneModel.toOneByOneUiModel(
    isDarkModeEnabled: Boolean
): UiModel {

    // Gives one alignment per container style, combined from that style's default arrangement and
    // alignment, which the casts require to be FlexPositionModel. With no container properties it
    // falls back to a single TopStart entry.
    val defaultAlignment =
        containerProperties?.map { stateless ->
            StatelessStyleUiModel<Alignment>(
                getBoxContentAlignment(
                    stateless.arrangements.default as FlexPositionModel,
                    stateless.alignments.default as FlexPositionModel
                )
            )
        } ?: listOf(StatelessStyleUiModel(Alignment.TopStart))

    // The outer check needs a non-null first default. The inner check then takes the image path
    // only when that default's background has an image.
    properties?.firstOrNull()?.default?.let {
        properties?.firstOrNull()?.default?.background?.backgroundImage?.let {
            // The background is drawn by the enclosing box, so the container's own styles drop it
            val generalProperties = properties?.mapIndexed { i, it ->
                transformStatelessStyleContainerProperties(
                    it.copy(it.default.copy(background = null)),
                    containerProperties?.getOrNull(i)?.shadows,
                    containerProperties?.getOrNull(i)?.borderPropertiesModels,
                    containerProperties?.getOrNull(i)?.blurs,
                    isDarkModeEnabled
                )
            }
            val transformedTransition = transition.toTransitionUiModel()
            // This second list uses the two-argument overload and keeps the original backgrounds,
            // unlike generalProperties above.
            val hoverableGeneralProperties =
                properties?.mapIndexed { i, it ->
                    transformStatelessStyleContainerProperties(
                        it,
                        containerProperties?.getOrNull(i)
                    )
                }

            // Yields a target only when propertiesTransition is a ConditionalStyleTransitionModel
            // with a style. A null transition, any other type or a null style gives null.
            val transformObj = propertiesTransition?.let {
                (it as? ConditionalStyleTransitionModel)?.let {
                    it.style?.let { style ->
                        transformColumnPropertiesNew(
                            style.property,
                            style.containerProperty
                        )
                    }
                }
            }
            // Falls back to 0 when the transition is null, is not conditional, or has no duration.
            val duration = propertiesTransition?.let {
                (it as? ConditionalStyleTransitionModel)?.duration
            } ?: 0

            val oneByOneModel = OneByOneUiModel(
                properties = generalProperties,
                children = children.map { it.toUiModel(isDarkModeEnabled) },
                viewableItems = listOf(1),
                contentAlignments = defaultAlignment,
                transitionUiModel = transformedTransition,
                oneByOneProperties = hoverableGeneralProperties,
                transitionProperty = transformObj,
                transitionDuration = duration
            )

            // Passes the first stripped style and the original background. Both assertions hold
            // because the enclosing checks already saw a non-null first default. If toBoxUiModel
            // returns null, control falls through to the plain model below.
            oneByOneModel.toBoxUiModel(
                generalProperties!![0].default,
                properties?.firstOrNull()?.default?.background!!,
                isDarkModeEnabled
            )?.let { box -> return box }
        }
    }

    // The backgrounds are kept here, because no enclosing box draws them in this path.
    val generalProperties = properties?.mapIndexed { i, it ->
        transformStatelessStyleContainerProperties(
            it,
            containerProperties?.getOrNull(i)?.shadows,
            containerProperties?.getOrNull(i)?.borderPropertiesModels,
            containerProperties?.getOrNull(i)?.blurs,
            isDarkModeEnabled
        )
    }
    val hoverableGeneralProperties =
        properties?.mapIndexed { i, it -> transformStatelessStyleContainerProperties(it, containerProperties?.getOrNull(i)) }

    // Has the same fields as the image path, with viewableItems again fixed to a single entry, but
    // is built from the unmodified styles.
    return OneByOneUiModel(
        properties = generalProperties,
        children = children.map { it.toUiModel(isDarkModeEnabled) },
        viewableItems = listOf(1),
        contentAlignments = defaultAlignment,
        transitionUiModel = transition.toTransitionUiModel(),
        oneByOneProperties = hoverableGeneralProperties,
        transitionProperty = propertiesTransition?.let {
            (it as? ConditionalStyleTransitionModel)?.let {
                it.style?.let { style ->
                    transformColumnPropertiesNew(
                        style.property,
                        style.containerProperty
                    )
                }
            }
        },
        transitionDuration = propertiesTransition?.let {
            (it as? ConditionalStyleTransitionModel)?.duration
        } ?: 0

    )
}
