/*
 * Optional styling for one container: each field defaults to null except the border properties,
 * which callers must pass explicitly, even as null.
 */
package com.raltetia.core.model.layout

data class ContainerPropertiesModel(
    val alignment: FlexPositionModel? = null,
    val arrangement: FlexPositionModel? = null,
    val borderPropertiesModel: BorderPropertiesModel?,
    val shadow: ContainerShadowModel? = null,
    val overflow: ContainerOverflowModel? = null,
    val gap: Float? = null,
    val blur: Float? = null,
)
