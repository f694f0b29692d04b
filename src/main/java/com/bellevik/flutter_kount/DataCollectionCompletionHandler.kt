/*
 * Passes the data collector's completion callbacks to a waiting Flutter method-channel call: on
 * success it returns the session id, and on failure it logs the cause and replies with the code
 * kount_error.
 */
package com.bellevik.flutter_kount

import android.util.Log
import com.kount.api.DataCollector
import io.flutter.plugin.common.MethodChannel

class DataCollectionCompletionHandler(methodChannelResult: MethodChannel.Result) : DataCollector.CompletionHandler {
    private var result = methodChannelResult
    override fun completed(sessionId: String?) {
        result.success(sessionId);
    }

    override fun failed(sessionId: String?, kountError: DataCollector.Error?) {
        if (kountError != null) {
            Log.i("FlutterKount", "Collection failed with error: ${kountError.description}")
        } else {
            Log.i("FlutterKount", "Collection failed without error.")
        }
        // The error message is null when no error object arrives.
        result.error("kount_error",kountError?.description, null);
    }

}
