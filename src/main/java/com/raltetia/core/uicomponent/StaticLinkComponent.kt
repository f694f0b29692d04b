/*
 * Renders a static link as a button by handing all layout, state and event inputs to
 * ButtonComponent and adding a click handler that reports the link's URL.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.StaticLinkUiModel

/**
 * Holds no state of its own, so it redraws only from the inputs it is given.
 */
@Composable
internal fun StaticLinkComponent(
    uiModel: StaticLinkUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // A click sends a UrlSelection event built from uiModel.src and uiModel.openTarget through
    // onEventSent.
    ButtonComponent(
        uiModel = uiModel,
        windowSize = windowSize,
        breakpointIndex = breakpointIndex,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = {
            onEventSent(
                BaseContract.Event.UrlSelection(
                    url = uiModel.src,
                    linkTarget = uiModel.openTarget
                )
            )
        },
        modifier = modifier
    )
}
