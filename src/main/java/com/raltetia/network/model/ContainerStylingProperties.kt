package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Layout of a container's children and its effects; every field may be omitted.
 */
@Serializable
data class ContainerStylingProperties(
    val justifyContent: FlexPosition? = null,
    val alignItems: FlexPosition? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val gap: Float? = null,
    val blur: Float? = null,
)
