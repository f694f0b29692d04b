/*
 * Holds rich text UI state: per-state general properties and text styling, separate per-state
 * styling for links, and the link target.
 */
package com.raltetia.core.uimodel

import com.raltetia.core.ui.LinkTarget

internal data class RichTextUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    override val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    val linkStyling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    val linkTarget: LinkTarget
) : BlockStateUiModel, TextUiModelContract
