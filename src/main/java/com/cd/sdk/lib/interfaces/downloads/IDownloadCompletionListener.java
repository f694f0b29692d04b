/*
 * Callback interface that receives the download record once a download completes.
 */
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public interface IDownloadCompletionListener {
    void onDownloadCompleted(DownloadedInfo download);
}
