/*
 * Renders the shared button and turns a click into a navigation event that carries the breakpoint
 * index. Whether the event asks for the previous or the next offers depends on the model's
 * direction, and ButtonComponent handles everything else about the button.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.ProgressControlUiModel
import com.raltetia.core.uimodel.ProgressionDirectionUiModel

@Composable
fun ProgressControlButtonComponent(
    uiModel: ProgressControlUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    modifier: Modifier = Modifier,
    onEventSent: (BaseContract.Event) -> Unit
) {
    // The same onEventSent goes to ButtonComponent directly and is also used inside onClicked, so
    // the caller gets both kinds of events through one callback.
    ButtonComponent(
        uiModel = uiModel,
        windowSize = windowSize,
        breakpointIndex = breakpointIndex,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = {
            when (uiModel.direction) {
                // Only Backward asks for the previous offers, and every other direction falls to
                // else. For example, a non-Backward direction at breakpointIndex 2 sends
                // NavigateToNextOffers(2).
                ProgressionDirectionUiModel.Backward ->
                    onEventSent(BaseContract.Event.NavigateToPreviousOffers(breakpointIndex))
                else -> onEventSent(BaseContract.Event.NavigateToNextOffers(breakpointIndex))
            }
        },
        modifier = modifier,
    )
}
