/*
 * Maps each UiModel subtype to its composable, passing on the breakpoint index, component state
 * and event callback. Column, Row, Box and BottomSheet also get the distribution renderer, so
 * distributions nested in them are drawn by the same caller-given function. findWrappedChild lets
 * a parent see past the box that wraps a node with its background image.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.BottomSheetUiModel
import com.raltetia.core.uimodel.BoxUiModel
import com.raltetia.core.uimodel.CloseButtonUiModel
import com.raltetia.core.uimodel.ColumnUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.ImageUiModel
import com.raltetia.core.uimodel.ProgressControlUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.ResponseButtonUiModel
import com.raltetia.core.uimodel.RowUiModel
import com.raltetia.core.uimodel.StaticLinkUiModel
import com.raltetia.core.uimodel.TextUiModelContract
import com.raltetia.core.uimodel.UiModel

/**
 * Draws one node of the UI model tree with the component of its kind. Distributions are drawn by
 * the caller's distributionContent (none when it is not given). The kinds whose components are
 * not in this build (image, icon, when, progress indicator) draw nothing, and so does an overlay,
 * a screen of its own that OverlayComponent draws.
 */
@Composable
fun Component(
    model: UiModel,
    breakpointIndex: Int,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier,
    windowSize: DpSize = DpSize.Unspecified,
    pseudoState: PseudoState = PseudoState(),
    distributionContent: @Composable ((DistributionUiModel, Modifier) -> Unit)? = null,
) {
    // An empty renderer is substituted when none is given, because Column, Row and BottomSheet
    // need a non-null one. BoxComponent alone gets the nullable original.
    val distribution = distributionContent ?: { _, _ -> }
    // Only Text and Box receive pseudoState, and ProgressControl takes modifier before
    // onEventSent, unlike its siblings. A close button uses the generic ButtonComponent, whose
    // click sends CloseSelection.
    when (model) {
        is TextUiModelContract ->
            TextComponent(model, breakpointIndex, componentState, pseudoState, onEventSent, modifier)

        is ColumnUiModel -> ColumnComponent(
            model, windowSize, breakpointIndex, componentState, pseudoState, onEventSent, distribution, modifier,
        )

        is RowUiModel -> RowComponent(
            model, windowSize, breakpointIndex, componentState, pseudoState, onEventSent, distribution, modifier,
        )

        is BoxUiModel -> BoxComponent(
            model, breakpointIndex, componentState, pseudoState, onEventSent, modifier, distributionContent,
        )

        is ResponseButtonUiModel ->
            ResponseButtonComponent(model, windowSize, breakpointIndex, componentState, onEventSent, modifier)

        is StaticLinkUiModel ->
            StaticLinkComponent(model, windowSize, breakpointIndex, componentState, onEventSent, modifier)

        is ProgressControlUiModel ->
            ProgressControlButtonComponent(model, windowSize, breakpointIndex, componentState, modifier, onEventSent)

        is CloseButtonUiModel -> ButtonComponent(
            uiModel = model,
            windowSize = windowSize,
            breakpointIndex = breakpointIndex,
            componentState = componentState,
            onEventSent = onEventSent,
            onClicked = { onEventSent(BaseContract.Event.CloseSelection) },
            modifier = modifier,
        )

        is BottomSheetUiModel ->
            BottomSheetComponent(model, breakpointIndex, componentState, onEventSent, distribution, modifier)

        is DistributionUiModel -> distribution(model, modifier)

        else -> Unit
    }
}

/**
 * A node that toBoxUiModel wrapped to draw its background image under it is the box's second
 * child, above an image that matches the box's size; the parents lay out by that node's own
 * properties. Any other node is returned as it is.
 */
fun findWrappedChild(model: UiModel): UiModel {
    // Only a box with exactly two children can be such a wrapper. Any other model, including a box
    // of one or three children, is returned unchanged.
    if (model !is BoxUiModel || model.children.size != 2) return model
    // The first child must be an image; a box whose first child is text is a real box.
    val background = model.children[0] as? ImageUiModel ?: return model
    // The image must match the box's size in its first block's default state. A missing properties
    // list, block or flag counts as not filling.
    val fillsBox = background.properties?.firstOrNull()?.default?.matchParentSize == true
    // A box of [image with matchParentSize true, text] gives the text; with the flag false or null
    // it gives the box.
    return if (fillsBox) model.children[1] else model
}
