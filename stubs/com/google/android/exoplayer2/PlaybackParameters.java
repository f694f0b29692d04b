// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.PlaybackParameters, which no
// reachable registry serves: the type of a listener callback's argument.
package com.google.android.exoplayer2;

/** Playback speed and pitch. */
public final class PlaybackParameters {

    public final float speed;
    public final float pitch;

    /**
     * Any speed and pitch are accepted; ExoPlayer's constructor rejects values not above zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
