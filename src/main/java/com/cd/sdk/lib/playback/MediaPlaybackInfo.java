/*
 * Pairs a duration with its ContentInfo; the content info is fixed at construction, while the
 * duration can be replaced through setDuration.
 */
package com.cd.sdk.lib.playback;

public class MediaPlaybackInfo {

    private int duration;
    private ContentInfo contentInfo;

    public MediaPlaybackInfo(int duration, ContentInfo ci) {
        this.duration = duration;
        this.contentInfo = ci;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }
}
