/*
 * Optional sizing values: width and height each come as a Width or Height value plus fixed,
 * percentage and min/max forms, alongside rotateZ, all defaulting to null.
 */
package com.raltetia.core.model.layout

data class DimensionPropertiesModel(
    val width: Width? = null,
    val fixWidth: Int? = null,
    val percentageWidth: Float? = null,
    val minWidth: Int? = null,
    val maxWidth: Int? = null,
    val height: Height? = null,
    val fixHeight: Int? = null,
    val percentageHeight: Float? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val rotateZ: Float? = null,
)
