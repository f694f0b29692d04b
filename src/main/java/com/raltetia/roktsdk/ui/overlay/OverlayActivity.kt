/*
 * Defines a version-aware helper for reading a Parcelable from a Bundle, and the composable that
 * renders the overlay placement. OverlayScreen keeps three remembered flags that are set by a
 * touch, by the first layout pass, and by a backdrop click. It turns these into DismissSelection,
 * PlacementInteractive and FirstUserInteraction events through onEventSent. The window size,
 * breakpoint and navigation state come from rememberRoktSdkState and are shared by
 * OverlayComponent and the DistributionComponent content it hosts.
 */
package com.raltetia.roktsdk.ui.overlay

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.raltetia.core.compose.calculateCurrentBreakpoint
import com.raltetia.core.compose.calculateWindowSize
import com.raltetia.core.ui.BaseContract.Event
import com.raltetia.core.ui.BaseContract.Event.DismissSelection
import com.raltetia.core.ui.BaseContract.Event.FirstUserInteraction
import com.raltetia.core.ui.BaseContract.Event.PlacementInteractive
import com.raltetia.core.uicomponent.OverlayComponent
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.DistributionUiModel
import com.raltetia.core.uimodel.OverlayUiModel
import com.raltetia.core.utilities.findActivity
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.rememberRoktSdkState

/**
 * T is reified so that T::class.java can select the typed lookup on API 33 and above. Older
 * releases use the untyped call, and a null bundle gives null on both paths.
 */
internal inline fun <reified T> Bundle?.getParcelableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this?.getParcelable(key)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun OverlayScreen(
    uiModel: OverlayUiModel,
    componentState: ComponentState,
    onEventSent: (Event) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // These states are remembered, so they survive recomposition and only reset when OverlayScreen
    // leaves composition.
    val isInteracted = remember { mutableStateOf(false) }
    val isInteractive = remember { mutableStateOf(false) }
    val isClosedByBackdrop = remember { mutableStateOf(false) }

    // Both the window size and the breakpoint are measured from the Activity hosting this
    // composition.
    val windowSize = LocalContext.current.findActivity().calculateWindowSize()
    val sdkState = rememberRoktSdkState(
        windowSize,
        LocalContext.current.findActivity().calculateCurrentBreakpoint(componentState.breakpoints),
        navigationController = navController
    )

    // Back press dismisses the selection unless the backdrop has already closed the overlay.
    val onDismiss = remember(isClosedByBackdrop, onEventSent) {
        {
            // After a backdrop click sets this flag, back presses send nothing.
            if (!isClosedByBackdrop.value) {
                onEventSent(DismissSelection)
            }
        }
    }

    // The handler is always enabled, so back presses go to onDismiss for as long as this screen is
    // composed.
    BackHandler(enabled = true, onBack = onDismiss)

    // Any touch marks the overlay as interacted with; the event is not consumed.
    val onInteraction = remember(isInteracted) {
        { _: MotionEvent ->
            isInteracted.value = true
            false
        }
    }
    val modifierWithInput = modifier.pointerInteropFilter(onTouchEvent = onInteraction)
    // onGloballyPositioned first fires once layout has placed the overlay, which marks it as
    // interactive.
    val onPositioned = remember(isInteractive) {
        { _: LayoutCoordinates -> isInteractive.value = true }
    }
    val modifierWithPosition = modifierWithInput.onGloballyPositioned(onPositioned)

    val onBackdropClick = remember(isClosedByBackdrop) {
        { isClosedByBackdrop.value = true }
    }

    // OverlayComponent calls this for each distribution model it lays out, passing the same
    // breakpoint and sdkState used by the overlay itself.
    val distributionContent: @Composable (
        model: DistributionUiModel,
        modifier: Modifier
    ) -> Unit = { model, mod ->
        DistributionComponent(
            uiModel = model,
            breakpoint = sdkState.breakpoint,
            state = sdkState,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = mod
        )
    }

    OverlayComponent(
        uiModel = uiModel,
        windowSize = sdkState.windowSize,
        componentState = componentState,
        onEventSent = onEventSent,
        breakpoint = sdkState.breakpoint,
        onBackdropClick = onBackdropClick,
        distributionContent = distributionContent,
        modifier = modifierWithPosition
    )

    // LaunchedEffect(Unit) runs once when it enters composition, and neither flag is reset here,
    // so each event is sent at most once per composition of this screen.
    if (isInteractive.value) LaunchedEffect(Unit) { onEventSent(PlacementInteractive) }
    if (isInteracted.value) LaunchedEffect(Unit) { onEventSent(FirstUserInteraction) }
}
