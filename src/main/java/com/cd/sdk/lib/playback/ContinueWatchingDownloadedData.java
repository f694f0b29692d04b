/*
 * Continue-watching entry for downloaded media; the downloaded play request is serialized under
 * download_request and supplies all derived fields through getRequest.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.requests.PlayDownloadedMediaRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.annotations.SerializedName;

public class ContinueWatchingDownloadedData extends ContinueWatchingData {

    @SerializedName("download_request")
    private PlayDownloadedMediaRequest downloadRequest;

    public ContinueWatchingDownloadedData(PlayDownloadedMediaRequest downloadedMediaRequest, Integer durationMs) {
        super(durationMs);
        this.downloadRequest = downloadedMediaRequest;
    }

    @Override
    public PlayMediaRequest getRequest() {
        // Returned as a PlayMediaRequest, so the base class reads its common fields.
        return downloadRequest;
    }


}
