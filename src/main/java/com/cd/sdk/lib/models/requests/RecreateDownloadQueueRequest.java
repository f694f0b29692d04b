/*
 * Carries the downloads to queue again, along with an Android context.
 */
package com.cd.sdk.lib.models.requests;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public class RecreateDownloadQueueRequest extends DRMDownloadRequestBase {
    public DownloadedInfo[] ItemsToQueue;
    public Context context;

    public RecreateDownloadQueueRequest(Context context) {
        this.context = context;
    }
}
