/*
 * Value types for a node's general styles. Every group is nullable, so a node styles only the
 * parts it sets.
 */
package com.raltetia.core.model.layout

/**
 * The general style groups of a node: size, spacing, its place in the parent and background.
 */
data class GeneralPropertiesModel(
    val dimension: DimensionPropertiesModel?,
    val spacing: SpacingPropertiesModel?,
    val childPropertiesModel: ContainerChildPropertiesModel?,
    val background: BackgroundPropertiesModel?,
)

/**
 * Width and Height are sealed interfaces with wrap and fill singletons, matched with is or
 * identity.
 */
sealed interface Width {
    object WrapContent : Width
    object FillContent : Width
}

sealed interface Height {
    object WrapContent : Height
    object FillContent : Height
}

data class SpacingPropertiesModel(
    val padding: Padding,
    val margin: Padding,
    val offset: Offset,
)

/**
 * Sides run top, end, bottom, start, the same order as BorderPropertiesModel.borderWidth.
 */
data class Padding(val top: Int, val end: Int, val bottom: Int, val start: Int)

/**
 * Integer x and y, also used as the offset of container shadows.
 */
data class Offset(val x: Int, val y: Int)

/**
 * A node's weight, order and self alignment inside its parent container.
 */
data class ContainerChildPropertiesModel(
    val weight: Float?,
    val order: Int?,
    val horizontalAlignSelf: HorizontalAlignSelf?,
    val verticalAlignSelf: VerticalAlignSelf?,
)

data class BackgroundPropertiesModel(
    val backgroundColor: ThemeColorModel?,
    val backgroundImage: BackgroundImageModel?,
)

/**
 * Position and scale type are optional, and only the themed url is required.
 */
data class BackgroundImageModel(
    val url: ThemeUrlModel,
    val position: BackgroundImagePositionModel?,
    val scaleType: BackgroundImageScaleTypeModel?,
)

enum class BackgroundImagePositionModel { Top, Right, Bottom, Left, Center, TopRight, TopLeft, BottomLeft, BottomRight }

enum class BackgroundImageScaleTypeModel { Crop, Fit, Fill }
