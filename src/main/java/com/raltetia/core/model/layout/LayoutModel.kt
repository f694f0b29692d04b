/*
 * The roots of the layout node hierarchy. Every node has an order and optional breakpoints.
 * Distributions add styles that are stateless and nullable.
 */
package com.raltetia.core.model.layout

/**
 * A node of a mapped layout: where it sits among its siblings and the breakpoints it was mapped
 * with.
 */
sealed class LayoutModel {
    abstract val breakpoints: Map<BreakPointModel, Int>?
    abstract val order: Int
}

/**
 * A distribution (one by one, carousel, grouped) whose children are the slots' layouts, added
 * after mapping.
 */
sealed class LayoutVariantContainerModel : LayoutModel() {
    abstract val properties: List<StatelessStylingBlock<GeneralPropertiesModel>>?
    abstract val containerProperties: List<ContainerPropertiesStateless>?
    abstract val children: List<LayoutModel>
}
