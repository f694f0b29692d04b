/*
 * Converts a network-layer conditional layout node and its predicates into core layout models.
 * layoutSchemaChildrenToWhenModel is the entry point: it resolves breakpoints, converts each
 * predicate through toWhenPredicateModel and the private condition mappers, and converts children
 * through mapLayoutSchemaChildren. The same breakpoints, offer, data binding and layout type are
 * passed down to every child. Condition values are translated one to one between the network and
 * core enums.
 */
package com.raltetia.data.impl.repository.mapper

import com.raltetia.core.model.layout.BooleanCondition
import com.raltetia.core.model.layout.EqualityCondition
import com.raltetia.core.model.layout.ExistenceCondition
import com.raltetia.core.model.layout.LayoutModel
import com.raltetia.core.model.layout.OrderableCondition
import com.raltetia.core.model.layout.PredicateModel
import com.raltetia.core.model.layout.WhenModel
import com.raltetia.core.model.placement.OfferLayout
import com.raltetia.data.api.RoktDataBinding
import com.raltetia.network.model.BooleanWhenCondition
import com.raltetia.network.model.EqualityWhenCondition
import com.raltetia.network.model.ExistenceWhenCondition
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.OrderableWhenCondition
import com.raltetia.network.model.WhenPredicate

/**
 * Predicates are always converted as INNER, whatever layoutType is passed, so Position values are
 * kept on this path. The order comes from converting the first child a second time, with null in
 * the fourth argument, and reading its order; with no children it falls back to 0.
 */
internal fun com.raltetia.network.model.WhenModel<LayoutSchemaModel>.layoutSchemaChildrenToWhenModel(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType
) = WhenModel(
    breakpoints = getBreakpoint(breakpoints),
    predicates = predicates.map { predicate ->
        predicate.toWhenPredicateModel(layoutType = LayoutType.INNER)
    },
    children = mapLayoutSchemaChildren(breakpoints, offer, dataBinding, layoutType),
    order = children.firstOrNull()?.toModel(breakpoints, offer, null, dataBinding, layoutType)?.order ?: 0
)

/**
 * A Position value is kept only when layoutType is INNER and becomes null otherwise, while every
 * other predicate keeps its condition and value unchanged.
 */
internal fun WhenPredicate.toWhenPredicateModel(layoutType: LayoutType): PredicateModel = when (this) {
    is WhenPredicate.Breakpoint -> PredicateModel.Breakpoint(predicate.condition.toModel(), predicate.value)
    is WhenPredicate.Position -> PredicateModel.Position(
        predicate.condition.toModel(),
        predicate.value.takeIf { layoutType == LayoutType.INNER }
    )
    is WhenPredicate.Progression -> PredicateModel.Progression(predicate.condition.toModel(), predicate.value)
    is WhenPredicate.DarkMode -> PredicateModel.DarkModel(predicate.condition.toModel(), predicate.value)
    is WhenPredicate.CreativeCopy -> PredicateModel.CreativeCopy(predicate.condition.toModel(), predicate.value)
    is WhenPredicate.StaticBoolean -> PredicateModel.StaticBoolean(predicate.condition.toModel(), predicate.value)
}

/**
 * These when expressions have no else branch, so adding a network condition entry fails to compile
 * until it is mapped here.
 */
private fun OrderableWhenCondition.toModel() = when (this) {
    OrderableWhenCondition.Is -> OrderableCondition.Is
    OrderableWhenCondition.IsNot -> OrderableCondition.IsNot
    OrderableWhenCondition.IsBelow -> OrderableCondition.IsBelow
    OrderableWhenCondition.IsAbove -> OrderableCondition.IsAbove
}

private fun EqualityWhenCondition.toModel() = when (this) {
    EqualityWhenCondition.Is -> EqualityCondition.Is
    EqualityWhenCondition.IsNot -> EqualityCondition.IsNot
}

private fun BooleanWhenCondition.toModel() = when (this) {
    BooleanWhenCondition.IsTrue -> BooleanCondition.IsTrue
    BooleanWhenCondition.IsFalse -> BooleanCondition.IsFalse
}

private fun ExistenceWhenCondition.toModel() = when (this) {
    ExistenceWhenCondition.Exists -> ExistenceCondition.Exists
    ExistenceWhenCondition.NotExists -> ExistenceCondition.NotExists
}

private fun com.raltetia.network.model.WhenModel<LayoutSchemaModel>.mapLayoutSchemaChildren(
    breakpoints: Map<String, Int>?,
    offer: OfferLayout?,
    dataBinding: RoktDataBinding,
    layoutType: LayoutType
): List<LayoutModel> {
    // Children keep their order and count, and an empty children list yields an empty list.
    return children.map {
        it.toModel(breakpoints = breakpoints, dataBinding = dataBinding, layoutType = layoutType, offer = offer)
    }
}
