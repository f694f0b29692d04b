// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.video.VideoRendererEventListener,
// which no reachable registry serves: the type of a renderer constructor's argument.
package com.google.android.exoplayer2.video;

/** Told of a video renderer's events. */
public interface VideoRendererEventListener {
}
