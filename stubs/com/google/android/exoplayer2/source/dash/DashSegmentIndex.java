// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.DashSegmentIndex, which
// no reachable registry serves: the members com.sollaza's live download parser calls.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

/** Indexes the segments of a representation. */
public interface DashSegmentIndex {

    /**
     * This stub has no isExplicit method or INDEX_UNBOUNDED constant, both of which ExoPlayer's
     * interface has.
     */
    long getFirstSegmentNum();

    int getSegmentCount(long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    RangedUri getSegmentUrl(long segmentNum);
}
