// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.ExoPlayer, which no reachable
// registry serves: the player type that com.sollaza's track parser and timelines hold.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player of media sources. */
public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
