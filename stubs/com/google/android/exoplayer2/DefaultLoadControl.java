// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.DefaultLoadControl, which no
// reachable registry serves: the stand-in player loads a track whole, so there is no buffer policy.
package com.google.android.exoplayer2;

/** The player's buffering policy. */
public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
