/*
 * Carries an image block's per-state general properties, source URL, optional alt text, Compose
 * content scale and an alignment that is centered unless given.
 */
package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

data class ImageUiModel internal constructor(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val url: String,
    val alt: String? = null,
    val scale: ContentScale,
    val alignment: Alignment = Alignment.Center
) : BlockStateUiModel
