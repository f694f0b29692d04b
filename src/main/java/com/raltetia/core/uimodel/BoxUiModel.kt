package com.raltetia.core.uimodel

import androidx.compose.ui.Alignment

/**
 * The lists hold per-state style entries, and overflow always carries at least one entry. A
 * transitionDuration of 0 goes with a null transitionProperty.
 */
internal data class BoxUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    val alignments: List<BasicStateBlockUiModel<Alignment>>?,
    val overflow: List<OverflowUiModel>,
    val groupDescendants: Boolean,
    val children: List<UiModel>,
    val boxProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>? = null,
    val transitionProperty: ContainerPropertiesUiModel? = null,
    val transitionDuration: Int = 0
) : BlockStateUiModel
