package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.models.requests.PlayStreamingMediaRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Continue-watching entry for on-demand streams, carrying the request and its progress percent.
 */
public class ContinueWatchingStreamingData extends ContinueWatchingData {
    @SerializedName("streaming_request")
    private PlayStreamingMediaRequest streamingRequest;

    public ContinueWatchingStreamingData(PlayStreamingMediaRequest playRequest, Integer progressPercent) {
        // Progress percent is held by the base class and may be null; a stream has no duration.
        super(null, progressPercent);
        this.streamingRequest = playRequest;
    }

    @Override
    public PlayMediaRequest getRequest() {
        return streamingRequest;
    }
}
