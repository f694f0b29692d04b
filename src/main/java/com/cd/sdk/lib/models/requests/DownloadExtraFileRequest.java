/*
 * Describes one extra file to download from a URL to a save path, with a token and an Android
 * context.
 */
package com.cd.sdk.lib.models.requests;

import android.content.Context;

public class DownloadExtraFileRequest extends DRMDownloadRequestBase {

    public boolean checkFileSize;
    public String fileURL;
    public String savePath;
    public String token;
    public Context context;

    public DownloadExtraFileRequest(Context context) {
        // File-size checking starts enabled; callers must clear it explicitly.
        this.checkFileSize = true;
        this.context = context;
    }
}
