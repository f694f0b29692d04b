/*
 * Shows a Rokt placement inside a modal bottom sheet hosted by its own activity. A caller starts
 * it through the companion helper, which packs partner data, a plugin id and an execute id into
 * intent extras. onCreate unpacks them, then either finishes at once or hands them to
 * onCreateContent. ScreenContent wraps the placement in a ModalBottomSheetLayout that opens
 * expanded, and turns back presses and the sheet reaching the hidden state into closing the
 * activity. BottomSheetPlacement sizes the placement for the current window and breakpoint, and
 * forwards engagement, resize and outside-touch dismiss events through onEventSent.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.raltetia.core.compose.calculateCurrentBreakpoint
import com.raltetia.core.compose.calculateWindowSize
import com.raltetia.core.ui.BaseContract
import com.raltetia.core.uicomponent.BottomSheetComponent
import com.raltetia.core.uimodel.BottomSheetUiModel
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.utilities.findActivity
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetActivity : ComponentActivity() {
    companion object {
        private const val TAG = "BottomSheetActivity"

        /**
         * The extra keys used here must match the ones onCreate reads; the partner data is read
         * back with getParcelable under the same PARTNER_ID key.
         */
        fun startActivity(
            activity: Activity,
            partnerDataInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
        ) {
            activity.startActivity(
                Intent(activity, BottomSheetActivity::class.java)
                    .putExtra("PARTNER_ID", partnerDataInfo)
                    .putExtra("PLUGIN_ID", pluginId)
                    .putExtra("EXECUTE_ID", executeId),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Yields null when the intent has no extras or no PARTNER_ID entry. The TIRAMISU branch
        // uses the class-typed getParcelable overload added in API 33, and older releases fall
        // back to the untyped one.
        val partnerDataInfo = with(intent.extras) {
            this.takeIf { this != null }
                ?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelable("PARTNER_ID", PartnerDataInfo::class.java)
                    } else {
                        getParcelable<PartnerDataInfo>("PARTNER_ID")
                    }
                }
        }

        // A missing plugin id or execute id becomes an empty string rather than null.
        val pluginId = intent.getStringExtra("PLUGIN_ID") ?: ""

        val executeId = intent.getStringExtra("EXECUTE_ID") ?: ""

        // Nothing to show unless the execute call succeeded and partner data was passed in
        if (!Rokt.roktImplementation.isExecuteSuccess(executeId) || partnerDataInfo == null) {
            // Returning right after finish keeps setContent from running for an activity that is
            // already closing.
            finish()
            return
        }

        // Composition starts only after both checks above have passed, so partnerDataInfo is
        // non-null here.
        setContent {
            onCreateContent(
                partnerDataInfo = partnerDataInfo,
                pluginId = pluginId,
                executeId = executeId,
                activity = this,
            )
        }
    }

    /**
     * Builds the sheet state, the layout, a back handler and a watcher on the sheet's settled
     * value, all tied to this composition.
     */
    @Composable
    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    internal fun ScreenContent(
        viewState: RoktSdkContract.SdkViewState,
        viewModel: RoktViewModel,
        navController: NavHostController,
    ) {
        // Keyed on the model's hash code, so the remembered model is replaced only when a new view
        // state brings a model with a different hash.
        val uiModel = remember(viewState.uiModel.hashCode()) { viewState.uiModel } as BottomSheetUiModel
        if (viewState.uiModel is BottomSheetUiModel) {
            val allowBackdropToClose =
                (viewState.uiModel as BottomSheetUiModel).allowBackdropToClose

            val bottomSheetScope = rememberCoroutineScope()

            // The sheet starts Expanded, and the half-expanded stop is skipped. A change to Hidden
            // is refused unless the model sets allowBackdropToClose. The check lambda is
            // remembered again whenever that flag changes.
            val modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Expanded,
                confirmValueChange = remember(allowBackdropToClose) {
                    { sheetValue: ModalBottomSheetValue ->
                        if (sheetValue == ModalBottomSheetValue.Hidden) {
                            allowBackdropToClose
                        } else {
                            true
                        }
                    }
                },
                skipHalfExpanded = true,
            )

            // Starts true because the sheet opens Expanded; handleBottomSheetAtHiddenState reads
            // it to tell a first show from a close.
            val isSheetOpened = remember { mutableStateOf(true) }

            // The 1.dp minimum Box keeps the sheet content at a nonzero height even before the
            // placement has measured anything. The empty trailing lambda means nothing is drawn
            // behind the sheet except the scrim.
            ModalBottomSheetLayout(
                sheetState = modalBottomSheetState,
                sheetContent = {
                    BottomSheetPlacement(
                        uiModel = uiModel,
                        componentState = viewState.componentState,
                        navController = navController,
                        onEventSent = { event -> viewModel.onEvent(event) },
                    )

                    Box(
                        modifier = Modifier.defaultMinSize(minHeight = 1.dp),
                    )
                },
                modifier = Modifier
                    .semantics {
                        // Exposes Compose test tags as resource ids so UI Automator tests can
                        // locate nodes.
                        testTagsAsResourceId = true
                    },
                sheetBackgroundColor = Color.Unspecified,
                scrimColor = (viewState.uiModel as BottomSheetUiModel).backDropBackgroundColor,
            ) {
            }

            // Back presses finish through onFinish without a result intent.
            BackHandler {
                onFinish(
                    coroutineScope = bottomSheetScope,
                    modalBottomSheetState = modalBottomSheetState,
                )
            }

            // Runs again each time the sheet settles on a new value, including the initial
            // Expanded value; only Hidden leads to any action.
            LaunchedEffect(
                modalBottomSheetState.currentValue,
                block = {
                    if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                        handleBottomSheetAtHiddenState(
                            isSheetOpened = isSheetOpened,
                            state = modalBottomSheetState,
                            onEventSent = { event -> viewModel.onEvent(event) },
                        )
                    }
                },
            )
        }
    }

    /**
     * Each LaunchedEffect(Unit) in this function fires at most once for each time the composable
     * enters composition.
     */
    @Composable
    @Suppress("LongMethod")
    @OptIn(ExperimentalComposeUiApi::class)
    fun BottomSheetPlacement(
        uiModel: BottomSheetUiModel,
        componentState: ComponentState,
        navController: NavHostController,
        modifier: Modifier = Modifier,
        onEventSent: (event: BaseContract.Event) -> Unit,
    ) {
        // The window size and the breakpoint both come from the activity found through
        // LocalContext; the breakpoint is picked from the component state's breakpoint list.
        val windowSize = LocalContext.current.findActivity().calculateWindowSize()

        val breakpoint = LocalContext.current.findActivity().calculateCurrentBreakpoint(
            componentState.breakpoints,
        )

        val rememberRoktSdkState = rememberRoktSdkState(
            windowSizeClass = windowSize,
            breakpoint = breakpoint,
            navHostController = navController,
        )

        LaunchedEffect(Unit) {
            // Sent once, on first composition, not on every recomposition.
            onEventSent(BaseContract.Event.SdkEvent.FirstPositiveEngagement)
        }

        var triggerDismiss by remember { mutableStateOf(false) }

        var triggerResize by remember { mutableStateOf(false) }

        // Back presses handled here go through backHandlerCallback on the event sender.
        BackHandler(
            enabled = true,
            onBack = { onEventSent.backHandlerCallback() },
        )

        // Touch events are observed only, never consumed
        val modifierForPointerInteropFilter = modifier.pointerInteropFilter { motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_OUTSIDE) {
                triggerDismiss = true
            }
            // Returning false leaves the event unconsumed, so the sheet still receives it.
            false
        }

        // onGloballyPositioned fires after layouts that move or resize the component, but
        // triggerResize is never reset to false.
        BottomSheetComponent(
            uiModel = uiModel,
            breakpoint = rememberRoktSdkState.breakpoint,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = modifierForPointerInteropFilter.onGloballyPositioned { _ -> triggerResize = true },
            content = {},
        )

        // Once triggerResize turns true, this effect launches one time. Later layouts set the flag
        // to the same value, so no further ResizeEvent is sent.
        if (triggerResize) {
            LaunchedEffect(Unit) {
                onEventSent(BaseContract.Event.ResizeEvent)
            }
        }

        // The same one-shot pattern applies here: the first outside touch sends DismissSelection,
        // and later ones send nothing more while this stays composed.
        if (triggerDismiss) {
            LaunchedEffect(Unit) {
                onEventSent(BaseContract.Event.DismissSelection)
            }
        }
    }

    /**
     * Runs in the scope from rememberCoroutineScope, so the finishing work is cancelled if
     * ScreenContent leaves composition first. By default it finishes without a result.
     */
    private fun onFinish(
        coroutineScope: CoroutineScope,
        modalBottomSheetState: ModalBottomSheetState,
        withResults: Boolean = false,
        result: Intent? = null,
    ) {
        coroutineScope.launch {
            onFinishContent(
                withResults = withResults,
                activity = this@BottomSheetActivity,
                result = result,
                modalBottomSheetState = modalBottomSheetState,
            )
        }
    }

    /**
     * Because isSheetOpened starts true in ScreenContent, reaching Hidden there sends
     * DismissSelection and closes the activity. The other branch shows the sheet again and marks
     * it opened.
     */
    suspend fun handleBottomSheetAtHiddenState(
        isSheetOpened: MutableState<Boolean>,
        state: ModalBottomSheetState,
        onEventSent: (event: BaseContract.Event) -> Unit,
    ) {
        // A hidden sheet that was never opened is shown; an already opened one is dismissed
        if (isSheetOpened.value == false) {
            initializeModalLayout(
                isSheetOpened = isSheetOpened,
                modalBottomSheetState = state,
            )
        } else {
            onEventSent(BaseContract.Event.DismissSelection)
            finish()
        }
    }

    private suspend fun initializeModalLayout(
        isSheetOpened: MutableState<Boolean>,
        modalBottomSheetState: ModalBottomSheetState,
    ) {
        // Marking the sheet opened before show() means the next time it reaches Hidden, it is
        // treated as a close.
        isSheetOpened.value = true
        modalBottomSheetState.show()
    }
}
