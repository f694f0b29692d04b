/*
 * Extensions on Context that reach the hosting Activity through wrapper layers, and open a URL
 * either through a plain VIEW intent or in a Custom Tab. Launch failures are caught and passed to
 * the error callback as a UrlError event instead of being thrown.
 */
package com.raltetia.core.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.raltetia.core.ui.BaseContract

fun Context.findActivity(): Activity {
    var currentContext = this
    // Unwraps one baseContext layer at a time. A context that is not a ContextWrapper ends the
    // loop and leads to the exception.
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun Context.openUrl(
    url: String,
    successCallback: (() -> Unit)? = null,
    errorCallback: (BaseContract.Event.UrlError) -> Unit,
) {
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Any exception raised while launching is caught, for example when nothing can handle the URL.
    // The success callback runs only if the launch returned normally.
    try {
        ContextCompat.startActivity(this, i, null)
        successCallback?.invoke()
    } catch (e: Exception) {
        errorCallback(BaseContract.Event.UrlError(e))
    }
}

fun Context.openCustomTab(
    url: String,
    successCallback: (() -> Unit)? = null,
    errorCallback: (BaseContract.Event.UrlError) -> Unit,
) {
    // Uses a builder with no options set.
    val builder = CustomTabsIntent.Builder()
    val customTab = builder.build()
    try {
        customTab.launchUrl(this, Uri.parse(url))
        successCallback?.invoke()
    } catch (e: Exception) {
        errorCallback(BaseContract.Event.UrlError(e))
    }
}
