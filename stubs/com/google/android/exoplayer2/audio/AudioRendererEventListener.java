// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.audio.AudioRendererEventListener,
// which no reachable registry serves: the type of a renderer constructor's argument.
package com.google.android.exoplayer2.audio;

/** Told of an audio renderer's events. */
public interface AudioRendererEventListener {
}
