/*
 * Holds an icon's per-state general properties and text styling, plus whether accessibility
 * services should skip it.
 */
package com.raltetia.core.uimodel

data class IconUiModel internal constructor(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    val accessibilityHidden: Boolean
) : BlockStateUiModel
