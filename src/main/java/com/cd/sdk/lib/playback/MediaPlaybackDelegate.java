package com.cd.sdk.lib.playback;

import android.content.Context;

/**
 * Callbacks for the host app; the default methods do nothing, so subclasses override only what
 * they need.
 */
public class MediaPlaybackDelegate  {
    public Context context;

    public MediaPlaybackDelegate(Context context) {
        this.context = context;
    }

    /**
     *  This can be implemented by application for handling stream expired event.
     */
    public void onSessionExpired() {    }

    /**
     * Called after a streaming caption file download; isError is true when it failed.
     */
    public void onStreamingCaptionFileDownloaded(boolean isError){ }
}
