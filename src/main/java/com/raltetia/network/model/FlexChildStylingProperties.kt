/*
 * Optional flex child styling. Every field defaults to null, so JSON that omits a key still
 * deserializes.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FlexChildStylingProperties(
    public val weight: Float? = null,
    public val order: Int? = null,
    public val alignSelf: FlexChildFlexPosition? = null,
)
