/*
 * Describes a link block as immutable data: per-state lists of general, layout and button styling,
 * one transition property with its duration, nested child models, plus src and an openTarget of
 * type LinkTarget.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.raltetia.core.ui.LinkTarget

/**
 * properties and buttonProperties may be null while the arrangement and alignment lists may not;
 * as a data class, equality and copy cover all nine fields, children included.
 */
internal data class StaticLinkUiModel(
    override val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val buttonProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?,
    override val transitionProperty: ContainerPropertiesUiModel?,
    override val transitionDuration: Int,
    override val children: List<UiModel>,
    val src: String,
    val openTarget: LinkTarget
) : BlockStateUiModel, ButtonUiModelContract
