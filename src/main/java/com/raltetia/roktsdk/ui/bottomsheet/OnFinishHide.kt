/*
 * Ends a bottom sheet flow by optionally marking the result OK, swapping in a result intent, then
 * hiding the sheet.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import androidx.compose.material.ModalBottomSheetState

internal suspend fun onFinishHide(
    activity: BottomSheetActivity,
    withResults: Boolean,
    result: Intent?,
    modalBottomSheetState: ModalBottomSheetState,
) {
    if (withResults) {
        activity.setResult(Activity.RESULT_OK)
    }

    // A null result leaves the activity's current intent unchanged.
    if (result != null) {
        activity.intent = result
    }

    // Hiding runs last, after the result and intent are already set.
    modalBottomSheetState.hide()
}
