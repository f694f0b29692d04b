/*
 * Carries one download's details and an Android context so that download can start.
 */
package com.cd.sdk.lib.models.requests;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public class StartDownloadRequest extends DRMDownloadRequestBase {
    public DownloadedInfo downloadInfo;
    public Context context;

    public StartDownloadRequest(Context context) {
        this.context = context;
    }
}
