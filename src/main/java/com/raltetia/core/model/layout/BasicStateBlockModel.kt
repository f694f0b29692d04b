package com.raltetia.core.model.layout

/**
 * A style for each interaction state; only the default is required.
 */
data class BasicStateBlockModel<T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null,
)
