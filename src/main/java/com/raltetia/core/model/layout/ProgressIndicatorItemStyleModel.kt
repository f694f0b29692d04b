/*
 * Holds the styling for one progress indicator item: optional state-based property and container
 * blocks, a transition, and required text.
 */
package com.raltetia.core.model.layout

data class ProgressIndicatorItemStyleModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val text: TextModel
)
