// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.DashManifest,
// which no reachable registry serves: an MPD's timing attributes and its periods.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Collections;
import java.util.List;

/** A parsed MPD. Times are in milliseconds, C.TIME_UNSET when not given. */
public class DashManifest {

    public final long availabilityStartTimeMs;
    public final long durationMs;
    public final long minBufferTimeMs;
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long timeShiftBufferDepthMs;
    public final long suggestedPresentationDelayMs;
    public final long publishTimeMs;
    public final UtcTimingElement utcTiming;
    public final Uri location;
    private final List<Period> periods;

    public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic,
                        long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs,
                        long publishTimeMs, UtcTimingElement utcTiming, Uri location, List<Period> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minBufferTimeMs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.publishTimeMs = publishTimeMs;
        this.utcTiming = utcTiming;
        this.location = location;
        this.periods = periods == null ? Collections.<Period>emptyList() : periods;
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }

    /** Up to the next period's start, or for the last one to the MPD's duration. */
    public final long getPeriodDurationMs(int index) {
        if (index == periods.size() - 1) {
            return durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs - periods.get(index).startMs;
        }
        return periods.get(index + 1).startMs - periods.get(index).startMs;
    }

    public final long getPeriodDurationUs(int index) {
        long durationMs = getPeriodDurationMs(index);
        return durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000;
    }
}
