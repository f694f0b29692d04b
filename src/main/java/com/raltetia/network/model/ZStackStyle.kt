/*
 * Groups six optional styling property sets into one serializable style; each defaults to null, so
 * input that leaves out any group still decodes.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackStyle(
    val container: ZStackContainerStylingProperties? = null,

    val background: BackgroundStylingProperties? = null,

    val border: BorderStylingProperties? = null,

    val dimension: DimensionStylingProperties? = null,

    val flexChild: FlexChildStylingProperties? = null,

    val spacing: SpacingStylingProperties? = null
)
