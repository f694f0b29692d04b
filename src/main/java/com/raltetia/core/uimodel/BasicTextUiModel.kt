/*
 * Holds a text block's optional per-state general properties and its per-state text styling.
 */
package com.raltetia.core.uimodel

data class BasicTextUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    override val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
) : BlockStateUiModel, TextUiModelContract
