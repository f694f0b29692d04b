/*
 * Declares the closed tree of nodes that UI components draw, sorted by how a node carries styles:
 * BlockStateUiModel nodes hold a BasicStateBlockUiModel per breakpoint, and StatelessUiModel nodes
 * hold a single default per breakpoint. The distribution, button and text contracts add their own
 * per-breakpoint lists, so the same breakpoint index selects one entry in each of them.
 */
package com.raltetia.core.uimodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * A node of the UI model tree that the components draw. The set is closed, so a `when` over
 * UiModel names every node kind.
 */
sealed interface UiModel

/**
 * A node whose styles are given per breakpoint as state blocks (default, pressed, hovered,
 * focussed, disabled).
 */
sealed interface BlockStateUiModel : UiModel {
    /**
     * The list is nullable, so every reader must handle a node that has no style list.
     */
    val properties: List<BasicStateBlockUiModel<GeneralPropertiesUiModel>>?
}

/**
 * A node whose styles are given per breakpoint as a single default entry.
 */
sealed interface StatelessUiModel : UiModel {
    val properties: List<StatelessStyleUiModel<GeneralPropertiesUiModel>>?
}

/**
 * A node that distributes the offers among its children: one by one, carousel or grouped.
 */
sealed interface DistributionUiModel : StatelessUiModel {
    val children: List<UiModel>
    val viewableItems: List<Int>
}

/**
 * What the response, close, static link and progress control buttons share.
 */
sealed interface ButtonUiModelContract : BlockStateUiModel {
    /**
     * Content placement for the button, with one state block per breakpoint, like the properties.
     */
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>
    val buttonProperties: List<BasicStateBlockUiModel<ContainerPropertiesUiModel>>?
    val transitionProperty: ContainerPropertiesUiModel?
    val transitionDuration: Int
    /**
     * Content drawn inside the button; each child can be any UiModel node.
     */
    val children: List<UiModel>
}

/**
 * What basic and rich text share.
 */
sealed interface TextUiModelContract : BlockStateUiModel {
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>
}

/**
 * One breakpoint's value of a style for each pseudo state; only default is always set.
 */
data class BasicStateBlockUiModel<T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null,
)
