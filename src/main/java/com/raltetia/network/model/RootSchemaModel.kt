package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * A plugin's outer layout with its breakpoints (name to minimum width) and optional preset and
 * settings.
 */
@Serializable
data class RootSchemaModel<Layout, DisplayPreset, Settings>(
    val layout: Layout,
    val breakpoints: Map<String, Float> = emptyMap(),
    val displayPreset: DisplayPreset? = null,
    val settings: Settings? = null,
)
