// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.TrackSelection, which
// no reachable registry serves.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/** A choice of tracks of one group, one of them selected at a time. */
public interface TrackSelection {

    /** Makes track selections. */
    interface Factory {

        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }

    /**
     * ExoPlayer's interface also has enable, disable, indexOf and blacklist.
     */
    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    int getSelectedIndex();

    Format getSelectedFormat();

    int getSelectedIndexInTrackGroup();

    int getSelectionReason();

    Object getSelectionData();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);
}
