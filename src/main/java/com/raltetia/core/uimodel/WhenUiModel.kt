package com.raltetia.core.uimodel

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.model.layout.BooleanCondition
import com.raltetia.core.model.layout.EqualityCondition
import com.raltetia.core.model.layout.ExistenceCondition
import com.raltetia.core.model.layout.InTransition
import com.raltetia.core.model.layout.InTransition.FadeInTransition
import com.raltetia.core.model.layout.OrderableCondition
import com.raltetia.core.model.layout.OutTransition
import com.raltetia.core.model.layout.OutTransition.FadeOutTransition
import com.raltetia.core.model.layout.PredicateModel
import com.raltetia.core.model.layout.WhenHidden
import com.raltetia.core.model.layout.WhenModel
import com.raltetia.core.uimodel.PredicateUiModel.BreakpointUiModel
import com.raltetia.core.uimodel.PredicateUiModel.CreativeCopyUiModel
import com.raltetia.core.uimodel.PredicateUiModel.CustomStateUiModel
import com.raltetia.core.uimodel.PredicateUiModel.DarkModelUiModel
import com.raltetia.core.uimodel.PredicateUiModel.PositionUiModel
import com.raltetia.core.uimodel.PredicateUiModel.ProgressionUiModel
import com.raltetia.core.uimodel.PredicateUiModel.StaticBooleanUiModel
import com.raltetia.core.uimodel.PredicateUiModel.StaticStringUiModel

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

fun WhenModel.toWhenUiModel(
    isDarkModeEnabled: Boolean,
): UiModel = WhenUiModel(
    properties = properties?.map { transformBlockStateGeneralProperties(it, isDarkModeEnabled) },
    predicates = predicates.map { it.toPredicateUiModel() },
    breakpoints = transformBreakpoints(breakpoints = breakpoints),
    children = children.map { it.toUiModel(isDarkModeEnabled) },
    isDarkModeEnabled = isDarkModeEnabled,
    enterTransitions = transition?.inTransition.toEnterTransitionUiModel(),
    exitTransitions = transition?.outTransition.toExitTransitionUiModel(),
    functionallyHidden = hide == WhenHidden.Functionally
)

fun WhenUiModel.evaluate(
    dpSize: DpSize,
    offerPosition: Int,
    totalOffer: Int,
    viewableItems: Int,
    isDarkModeEnabled: Boolean,
    customStateMap: Map<String, Int?>,
    creativeCopy: Map<String, String?> = emptyMap()
): Boolean {
    val predicatesEvaluating = predicates.map { predicate ->
        val leftValue = when (predicate) {
            is BreakpointUiModel -> dpSize.width.value.toInt()
            is ProgressionUiModel -> offerPosition.toDouble().div(viewableItems).toInt()
            is PositionUiModel -> offerPosition
            is CustomStateUiModel -> customStateMap[predicate.key]
            is DarkModelUiModel -> if (predicate.value) 1 else 0
            else -> null
        }
        val rightValue = when (predicate) {
            is BreakpointUiModel -> BreakPointUiModel.from(predicate.value)?.let {
                // A breakpoint name that BreakPointUiModel cannot parse, or one absent from the
                // map, yields null and so fails the comparison.
                breakpoints[it]
            }
            is ProgressionUiModel -> getNormalisedProgression(
                totalPages = totalOffer.toDouble().div(viewableItems).toInt(),
                predicateValue = predicate.value.toInt()
            )
            is PositionUiModel -> predicate.value?.let {
                getNormalisedPosition(
                    totalOffer = totalOffer,
                    predicateValue = it.toInt()
                )
            }
            is CustomStateUiModel -> predicate.value
            else -> null
        }
        when (predicate) {
            is BreakpointUiModel -> predicate.condition.evaluate(
                leftValue = leftValue,
                rightValue = rightValue
            )

            is DarkModelUiModel -> predicate.condition.evaluate(
                leftValue = leftValue == 1,
                rightValue = isDarkModeEnabled
            )

            is PositionUiModel -> predicate.condition.evaluate(
                leftValue = leftValue,
                rightValue = rightValue
            )

            is ProgressionUiModel -> predicate.condition.evaluate(
                leftValue = leftValue as Int,
                rightValue = rightValue
            )

            is CreativeCopyUiModel -> predicate.condition.evaluate(
                value = creativeCopy[predicate.value]
            )

            is StaticBooleanUiModel -> predicate.condition.evaluate(
                value = predicate.value
            )

            is CustomStateUiModel -> predicate.condition.evaluate(
                leftValue = leftValue,
                rightValue = rightValue
            )

            is StaticStringUiModel -> predicate.condition.evaluate(
                leftValue = predicate.input,
                rightValue = predicate.value
            )
        }
    }

    // A When block is shown only if no predicate evaluates false, so an empty predicate list
    // always passes.
    return !predicatesEvaluating.contains(false)
}

private fun OrderableWhenUiCondition.evaluate(
    leftValue: Int?,
    rightValue: Int?
): Boolean {
    // A missing operand, such as an unknown breakpoint key, an absent custom state or a position
    // predicate with no value, fails the predicate rather than throwing.
    if (leftValue == null || rightValue == null) return false
    return when (this) {
        OrderableWhenUiCondition.Is -> leftValue == rightValue
        OrderableWhenUiCondition.IsNot -> leftValue != rightValue
        OrderableWhenUiCondition.IsBelow -> leftValue < rightValue
        OrderableWhenUiCondition.IsAbove -> leftValue > rightValue
    }
}

private fun EqualityWhenUiCondition.evaluate(
    leftValue: Boolean,
    rightValue: Boolean
): Boolean {
    return when (this) {
        EqualityWhenUiCondition.Is -> leftValue == rightValue
        EqualityWhenUiCondition.IsNot -> leftValue != rightValue
    }
}

private fun EqualityWhenUiCondition.evaluate(
    leftValue: String?,
    rightValue: String?
): Boolean {
    return when (this) {
        EqualityWhenUiCondition.Is -> leftValue == rightValue
        EqualityWhenUiCondition.IsNot -> leftValue != rightValue
    }
}

private fun ExistenceWhenUiCondition.evaluate(
    value: String?,
): Boolean {
    return when (this) {
        // An empty string counts as not existing, the same as a missing key.
        ExistenceWhenUiCondition.Exists -> value.isNullOrEmpty().not()
        ExistenceWhenUiCondition.NotExists -> value.isNullOrEmpty()
    }
}

private fun BooleanWhenUiCondition.evaluate(
    value: Boolean,
): Boolean {
    return when (this) {
        BooleanWhenUiCondition.IsTrue -> value
        BooleanWhenUiCondition.IsFalse -> value.not()
    }
}

// A negative predicate value counts back from the end.
private fun getNormalisedPosition(totalOffer: Int, predicateValue: Int): Int {
    // With 4 offers, -1 maps to 3, the last zero-based position; values below -totalOffer stay
    // negative and never match a position.
    return if (predicateValue < 0) predicateValue + totalOffer else predicateValue
}

// A negative predicate value counts back from the last page.
private fun getNormalisedProgression(totalPages: Int, predicateValue: Int): Int {
    // With 3 pages, -1 maps to page 2, the last one.
    return if (predicateValue < 0) predicateValue + totalPages else predicateValue
}

private fun PredicateModel.toPredicateUiModel(): PredicateUiModel {
    return when (this) {
        is PredicateModel.Breakpoint -> PredicateUiModel.BreakpointUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.Position -> PredicateUiModel.PositionUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.Progression -> PredicateUiModel.ProgressionUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.DarkModel -> PredicateUiModel.DarkModelUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.CreativeCopy -> PredicateUiModel.CreativeCopyUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.StaticBoolean -> PredicateUiModel.StaticBooleanUiModel(
            condition = condition.toWhenUiCondition(),
            value = value
        )

        is PredicateModel.CustomState -> PredicateUiModel.CustomStateUiModel(
            condition = condition.toWhenUiCondition(),
            key = key,
            value = value
        )

        is PredicateModel.StaticString -> PredicateUiModel.StaticStringUiModel(
            condition = condition.toWhenUiCondition(),
            input = input,
            value = value
        )
    }
}

private fun OrderableCondition.toWhenUiCondition(): OrderableWhenUiCondition {
    return when (this) {
        OrderableCondition.Is -> OrderableWhenUiCondition.Is
        OrderableCondition.IsNot -> OrderableWhenUiCondition.IsNot
        OrderableCondition.IsBelow -> OrderableWhenUiCondition.IsBelow
        OrderableCondition.IsAbove -> OrderableWhenUiCondition.IsAbove
    }
}

private fun EqualityCondition.toWhenUiCondition(): EqualityWhenUiCondition {
    return when (this) {
        EqualityCondition.Is -> EqualityWhenUiCondition.Is
        EqualityCondition.IsNot -> EqualityWhenUiCondition.IsNot
    }
}

private fun ExistenceCondition.toWhenUiCondition(): ExistenceWhenUiCondition {
    return when (this) {
        ExistenceCondition.Exists -> ExistenceWhenUiCondition.Exists
        ExistenceCondition.NotExists -> ExistenceWhenUiCondition.NotExists
    }
}

private fun BooleanCondition.toWhenUiCondition(): BooleanWhenUiCondition {
    return when (this) {
        BooleanCondition.IsTrue -> BooleanWhenUiCondition.IsTrue
        BooleanCondition.IsFalse -> BooleanWhenUiCondition.IsFalse
    }
}

private fun List<InTransition>?.toEnterTransitionUiModel(): EnterTransition {
    // Starting from None lets the fades combine with +; an empty or null list yields no enter
    // animation.
    var sum: EnterTransition = EnterTransition.None
    this?.forEach { transition ->
            if (transition is FadeInTransition) {
                sum += fadeIn(animationSpec = tween(transition.duration))
            }
        }
    return sum
}

private fun List<OutTransition>?.toExitTransitionUiModel(): ExitTransition {
    // Starting from None lets the fades combine with +; an empty or null list yields no exit
    // animation.
    var sum: ExitTransition = ExitTransition.None
    this?.forEach { transition ->
            if (transition is FadeOutTransition) {
                sum += fadeOut(animationSpec = tween(transition.duration))
            }
        }
    return sum
}
