/*
 * Wraps one top-level LayoutModel node, which may be any of its subtypes.
 */
package com.raltetia.core.model.layout

data class RootModel(
    val layout: LayoutModel
)
