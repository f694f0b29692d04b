// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.analytics.AnalyticsListener, which
// no reachable registry serves: the callbacks com.sollaza receives.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;

/** Told of playback events for analytics. */
public interface AnalyticsListener {

    /** When an event happened. */
    final class EventTime {

        public final long realtimeMs;
        public final int windowIndex;
        public final long currentPlaybackPositionMs;

        /**
         * Only three fields are set here; the library's EventTime also carries the timeline, the
         * media period id, the event position and the buffered duration.
         */
        public EventTime(long realtimeMs, int windowIndex, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format);
}
