/*
 * Wraps a live linear play request as continue-watching data. No progress is tracked, and title
 * and image come from the request's channel name and logo. Subtitle and progress percent are
 * always null.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.requests.PlayLiveLinearMediaRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.annotations.SerializedName;

public class ContinueWatchingLiveData extends ContinueWatchingData {
    /**
     * Gson writes this request under the "live_request" key, so the live request survives
     * serialization alongside the parent's data.
     */
    @SerializedName("live_request")
    private PlayLiveLinearMediaRequest liveRequest;

    public ContinueWatchingLiveData(PlayLiveLinearMediaRequest playRequest) {
        // Live playback has no resumable position, so the parent gets a null progress.
        super(null);
        this.liveRequest = playRequest;
    }

    @Override
    public PlayMediaRequest getRequest() {
        return liveRequest;
    }

    @Override
    public String getTitle() {
        // Returns null when either the request or its channel name is missing.
        if (liveRequest != null && liveRequest.channelName != null) {
            return liveRequest.channelName;
        }
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getImageUrl() {
        if (liveRequest != null && liveRequest.channelLogo != null) {
            return liveRequest.channelLogo;
        }
        return null;
    }

    @Override
    public Integer getProgressPercent() {
        return null;
    }
}
