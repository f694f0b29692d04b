// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.SinglePeriodTimeline, which
// no reachable registry serves: one window of a known duration, static or dynamic.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

/** A timeline of one window. */
public final class SinglePeriodTimeline extends Timeline {

    private final long windowStartTimeMs;
    private final long durationMs;
    private final boolean isDynamic;

    public SinglePeriodTimeline(long windowStartTimeMs, long durationMs, boolean isDynamic) {
        this.windowStartTimeMs = windowStartTimeMs;
        this.durationMs = durationMs;
        this.isDynamic = isDynamic;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
        window.windowStartTimeMs = windowStartTimeMs;
        window.durationMs = durationMs;
        window.isDynamic = isDynamic;
        window.defaultPositionMs = 0;
        return window;
    }
}
