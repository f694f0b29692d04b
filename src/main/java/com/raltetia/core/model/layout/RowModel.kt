/*
 * Row layout node holding nullable style lists and transition, breakpoints, an order and child
 * layouts that default to empty.
 */
package com.raltetia.core.model.layout

/**
 * Data-class equality compares every field, children included.
 */
public data class RowModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val children: List<LayoutModel> = emptyList()
) : LayoutModel()
