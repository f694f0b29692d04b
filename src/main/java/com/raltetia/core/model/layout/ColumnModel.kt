/*
 * Describes a column layout node as immutable data holding its styling, container properties and
 * nested children.
 */
package com.raltetia.core.model.layout

/**
 * Only breakpoints and order override LayoutModel members.
 */
internal data class ColumnModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val groupDescendants: Boolean,
    val containerProperties: List<ContainerPropertiesBlockState>?,
    val propertiesTransition: LayoutStyleTransitionModel?,
    val children: List<LayoutModel>,
) : LayoutModel()
