package com.raltetia.core.model.layout

/**
 * Shows its children only while every predicate holds.
 */
data class WhenModel(
    override val breakpoints: Map<BreakPointModel, Int>?,
    val predicates: List<PredicateModel>,
    val children: List<LayoutModel>,
    override val order: Int,
) : LayoutModel()

sealed class PredicateModel {
    data class Breakpoint(val condition: OrderableCondition, val value: String) : PredicateModel()
    data class Position(val condition: OrderableCondition, val value: String?) : PredicateModel()
    data class Progression(val condition: OrderableCondition, val value: String) : PredicateModel()
    data class DarkModel(val condition: EqualityCondition, val value: Boolean) : PredicateModel()
    data class CreativeCopy(val condition: ExistenceCondition, val value: String) : PredicateModel()
    data class StaticBoolean(val condition: BooleanCondition, val value: Boolean) : PredicateModel()
    data class CustomState(val condition: OrderableCondition, val key: String, val value: Int?) : PredicateModel()
    data class StaticString(val condition: EqualityCondition, val input: String, val value: String) : PredicateModel()
}

enum class OrderableCondition { Is, IsNot, IsBelow, IsAbove }

enum class EqualityCondition { Is, IsNot }

enum class BooleanCondition { IsTrue, IsFalse }

enum class ExistenceCondition { Exists, NotExists }
