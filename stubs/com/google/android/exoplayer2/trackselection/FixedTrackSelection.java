// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.FixedTrackSelection,
// which no reachable registry serves: one track, always selected.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;

/** A selection of a single track. */
public final class FixedTrackSelection extends BaseTrackSelection {

    /** Makes fixed selections of the first of the given tracks. */
    public static final class Factory implements TrackSelection.Factory {

        @Override
        public FixedTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new FixedTrackSelection(group, tracks[0]);
        }
    }

    public FixedTrackSelection(TrackGroup group, int track) {
        super(group, track);
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    @Override
    public int getSelectionReason() {
        return C.SELECTION_REASON_INITIAL;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
    }
}
