/*
 * ZStack layout node with the same fields as RowModel: nullable style data, breakpoints, order and
 * children defaulting to empty.
 */
package com.raltetia.core.model.layout

/**
 * A separate type from RowModel, so equal field values still compare unequal across the two.
 */
public data class ZStackModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val children: List<LayoutModel> = emptyList()
) : LayoutModel()
