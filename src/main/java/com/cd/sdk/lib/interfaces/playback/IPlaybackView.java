package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.requests.PlayMediaRequest;

/**
 * This interface contains the APIs to be exposed for playback
 */

public interface IPlaybackView{

    /**
     * Starts playback described by the request.
     */
    void play(PlayMediaRequest request);

}
