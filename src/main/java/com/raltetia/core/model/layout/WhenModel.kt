/*
 * A conditional layout node and its predicate vocabulary. Each PredicateModel subtype pairs a
 * condition enum, which fixes the comparisons allowed, with the value to compare against.
 */
package com.raltetia.core.model.layout

/**
 * Shows its children only while every predicate holds. The styles, the fades on showing and hiding
 * and the way of hiding are optional; the layout mapper sets none of them.
 */
data class WhenModel(
    override val breakpoints: Map<BreakPointModel, Int>?,
    val predicates: List<PredicateModel>,
    val children: List<LayoutModel>,
    override val order: Int,
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>? = null,
    val transition: WhenTransitionModel? = null,
    val hide: WhenHidden? = null,
) : LayoutModel()

/**
 * Both lists are nullable, so a node may fade in without fading out.
 */
data class WhenTransitionModel(
    val inTransition: List<InTransition>?,
    val outTransition: List<OutTransition>?,
)

sealed class InTransition {
    data class FadeInTransition(val duration: Int) : InTransition()
}

sealed class OutTransition {
    data class FadeOutTransition(val duration: Int) : OutTransition()
}

/**
 * Functionally: the hidden children are also taken out of use, not only out of sight.
 */
enum class WhenHidden { Functionally }

/**
 * Each subtype takes the narrowest condition enum. Ordered values use OrderableCondition, flags
 * use EqualityCondition or BooleanCondition, and copy keys use ExistenceCondition.
 */
sealed class PredicateModel {
    data class Breakpoint(val condition: OrderableCondition, val value: String) : PredicateModel()
    /**
     * value may be null here, unlike Breakpoint and Progression.
     */
    data class Position(val condition: OrderableCondition, val value: String?) : PredicateModel()
    data class Progression(val condition: OrderableCondition, val value: String) : PredicateModel()
    data class DarkModel(val condition: EqualityCondition, val value: Boolean) : PredicateModel()
    data class CreativeCopy(val condition: ExistenceCondition, val value: String) : PredicateModel()
    data class StaticBoolean(val condition: BooleanCondition, val value: Boolean) : PredicateModel()
    data class CustomState(val condition: OrderableCondition, val key: String, val value: Int?) : PredicateModel()
    /**
     * Compares a fixed input with value, with no runtime state involved.
     */
    data class StaticString(val condition: EqualityCondition, val input: String, val value: String) : PredicateModel()
}

/**
 * IsBelow and IsAbove are the reason breakpoint, position, progression and custom-state predicates
 * use this enum.
 */
enum class OrderableCondition { Is, IsNot, IsBelow, IsAbove }

enum class EqualityCondition { Is, IsNot }

enum class BooleanCondition { IsTrue, IsFalse }

enum class ExistenceCondition { Exists, NotExists }
