/*
 * Connects a WebView's page events to a LinkViewModel. Navigation decisions go to the view model,
 * and page start and finish switch its loading flag. Main-frame load errors are reported through
 * the errorHandler callback and may finish the hosting activity. The last URL seen in
 * shouldOverrideUrlLoading is kept so error reports can name it.
 */
package com.raltetia.roktsdk.internal.linkscreen

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.raltetia.roktsdk.internal.util.Constants
import com.raltetia.roktsdk.internal.viewmodel.LinkViewModel
import java.lang.ref.WeakReference

internal class LinkWebViewClient(
    private val activity: WeakReference<Activity>,
    private val linkViewModel: LinkViewModel,
    private val errorHandler: (Constants.DiagnosticsErrorType, Exception) -> Unit
) : WebViewClient() {

    /**
     * Stays empty until the first overridden navigation; onReceivedError then falls back to the
     * WebView's current URL.
     */
    private var url = ""

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Stored before delegating, so a later error report cites the URL that was being opened.
        this.url = url
        return linkViewModel.shouldOverrideUrlLoading(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Paired with onPageFinished, which sets the flag back to false.
        linkViewModel.loadingStatusLiveData.value = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        linkViewModel.loadingStatusLiveData.value = false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        view?.let {
            it.showCustomError()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val brokenUrl = if (url == "") view?.url else url
        val brokenUrlText = " ,brokenUrl: $brokenUrl"
        // Failures for non-main-frame requests are ignored here: nothing is reported and the
        // activity stays open.
        if (request?.isForMainFrame == true) {
            view?.let {
                it.showCustomError()
            }
            errorHandler(
                Constants.DiagnosticsErrorType.WEBVIEW,
                Exception(
                    "${linkViewModel.getErrorDetails()} $brokenUrlText ${error?.description}"
                )
            )

            // Without an error description the browser is always closed
            error?.description?.let {
                // With a description, errorShouldCloseBrowser alone decides whether the activity
                // finishes.
                if (errorShouldCloseBrowser(it.toString())) {
                    finishActivitySafely()
                }
            } ?: finishActivitySafely()
        }
    }

    private fun finishActivitySafely() {
        // Does nothing if the activity has already been garbage-collected and the weak reference
        // is cleared.
        activity.get()?.finish()
    }
}
