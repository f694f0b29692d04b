/*
 * Shows a button for a response option. When pressed, it sends a ResponseButtonSelected event
 * holding the chosen option and the model's openTarget.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.ResponseButtonUiModel

@Composable
internal fun ResponseButtonComponent(
    uiModel: ResponseButtonUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    componentState: ComponentState,
    onEventSent: (BaseContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // When responseOption is null, nothing is composed, so the button takes no space and cannot be
    // clicked.
    uiModel.responseOption?.let {
        // The click lambda reads responseOption again when tapped, so it sends the value current
        // at that moment and sends nothing if it is null by then.
        ButtonComponent(
            uiModel = uiModel,
            windowSize = windowSize,
            breakpointIndex = breakpointIndex,
            componentState = componentState,
            onEventSent = onEventSent,
            onClicked = {
                uiModel.responseOption?.let { option ->
                    onEventSent(BaseContract.Event.ResponseButtonSelected(option, uiModel.openTarget))
                }
            },
            modifier = modifier,
        )
    }
}
