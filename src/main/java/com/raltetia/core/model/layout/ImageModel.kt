/*
 * An immutable layout node without children that describes an image by themed URL, scale type and
 * optional alt text.
 */
package com.raltetia.core.model.layout

data class ImageModel(
    val properties: List<BasicStateBlockModel<GeneralPropertiesModel>>?,
    override val breakpoints: Map<BreakPointModel, Int>?,
    override val order: Int,
    val scaleType: ImageScaleTypeModel,
    val url: ThemeUrlModel,
    val alt: String?
): LayoutModel()
