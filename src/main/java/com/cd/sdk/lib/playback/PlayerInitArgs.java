/*
 * Carries the playback event listener and the screen size, all set once in the constructor; the
 * size fields are protected, so subclasses can read or change them.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

public class PlayerInitArgs {
    private PlaybackEventListener eventListener;
    protected int mScreenWidth;
    protected int mScreenHeight;

    public PlayerInitArgs(PlaybackEventListener playbackEventListener, int screenWidth, int screenHeight) {
        eventListener = playbackEventListener;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    public PlaybackEventListener getEventListener() {
        return eventListener;
    }

    public int getScreenWidth() { return mScreenWidth; }

    public int getScreenHeight() { return mScreenHeight; }

}
