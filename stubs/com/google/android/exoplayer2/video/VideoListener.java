// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.video.VideoListener, which no
// reachable registry serves.
package com.google.android.exoplayer2.video;

/** Told of the video's size and first frame. */
public interface VideoListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
