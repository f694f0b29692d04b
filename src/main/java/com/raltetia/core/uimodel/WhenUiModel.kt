package com.raltetia.core.uimodel

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * Holds a conditional block's children with their enter and exit transitions; predicates default
 * to an empty list, functionallyHidden to false.
 */
data class WhenUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val predicates: List<PredicateUiModel> = emptyList(),
    val breakpoints: Map<BreakPointUiModel, Int>,
    val children: List<UiModel>,
    val isDarkModeEnabled: Boolean,
    val enterTransitions: EnterTransition,
    val exitTransitions: ExitTransition,
    val functionallyHidden: Boolean = false
) : BlockStateUiModel
