// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.Timeline, which no reachable
// registry serves: windows with the start time, default position and duration com.sollaza reads.
package com.google.android.exoplayer2;

/** The structure of the media a player plays: here windows only. */
public abstract class Timeline {

    /** One window of the media. */
    public static final class Window {

        public long windowStartTimeMs;
        public boolean isDynamic;
        /**
         * The library keeps the default position and duration in microseconds and converts them in
         * these getters; here they are held in milliseconds.
         */
        public long defaultPositionMs;
        public long durationMs;

        public long getDefaultPositionMs() {
            return defaultPositionMs;
        }

        public long getDurationMs() {
            return durationMs;
        }
    }

    public abstract Window getWindow(int windowIndex, Window window);
}
