/*
 * Declares the predicates a When node checks and the condition enums they use. Each predicate
 * pairs a condition with the value it is compared against. The condition type limits what can be
 * asked: orderable predicates allow IsBelow and IsAbove, equality ones allow only Is and IsNot,
 * existence and boolean ones each have their own pair.
 */
package com.raltetia.core.uimodel

/**
 * One condition of a When node; the node shows its children only while all of them hold.
 */
sealed interface PredicateUiModel {
    data class BreakpointUiModel(val condition: OrderableWhenUiCondition, val value: String) : PredicateUiModel

    data class PositionUiModel(val condition: OrderableWhenUiCondition, val value: String?) : PredicateUiModel

    data class ProgressionUiModel(val condition: OrderableWhenUiCondition, val value: String) : PredicateUiModel

    data class DarkModelUiModel(val condition: EqualityWhenUiCondition, val value: Boolean) : PredicateUiModel

    data class CreativeCopyUiModel(val condition: ExistenceWhenUiCondition, val value: String) : PredicateUiModel

    data class StaticBooleanUiModel(val condition: BooleanWhenUiCondition, val value: Boolean) : PredicateUiModel

    /**
     * Unlike the others, this predicate names the state it reads through key, and its value may be
     * null.
     */
    data class CustomStateUiModel(
        val condition: OrderableWhenUiCondition,
        val key: String,
        val value: Int?,
    ) : PredicateUiModel

    data class StaticStringUiModel(
        val condition: EqualityWhenUiCondition,
        val input: String,
        val value: String,
    ) : PredicateUiModel
}

/**
 * IsBelow and IsAbove exist only here, so only predicates typed with this enum can be compared by
 * order.
 */
enum class OrderableWhenUiCondition { Is, IsNot, IsBelow, IsAbove }

enum class EqualityWhenUiCondition { Is, IsNot }

enum class ExistenceWhenUiCondition { Exists, NotExists }

enum class BooleanWhenUiCondition { IsTrue, IsFalse }
