/*
 * Serializable holder for optional z-stack container styling; every property defaults to null, so
 * input that omits a key still decodes.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ZStackContainerStylingProperties(
    val justifyContent: FlexPosition? = null,
    val alignItems: FlexPosition? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val blur: Float? = null
)
