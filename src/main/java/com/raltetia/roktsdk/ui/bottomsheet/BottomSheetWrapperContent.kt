/*
 * Wraps bottom sheet content so that it can dismiss the modal sheet from a plain, non-suspend
 * callback.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun BottomSheetWrapperContent(
    content: @Composable (() -> Unit) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // The content receives a callback that hides the sheet
    content {
        // hide() suspends while the sheet animates, so the callback launches it on the given scope
        // rather than calling it directly.
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }
}
