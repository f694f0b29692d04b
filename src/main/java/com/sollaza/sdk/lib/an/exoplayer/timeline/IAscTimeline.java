/*
 * Lets a player hand each new ExoPlayer timeline to an implementation.
 */
package com.sollaza.sdk.lib.an.exoplayer.timeline;

import com.google.android.exoplayer2.Timeline;

public interface IAscTimeline {

    void update(Timeline timeline);
}
