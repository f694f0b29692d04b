// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection,
// which no reachable registry serves: picks the highest bitrate that fits three quarters of the
// bandwidth estimate (1 Mbit/s before there is one), else the lowest.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** A selection that follows the measured bandwidth. */
public final class AdaptiveTrackSelection extends BaseTrackSelection {

    private static final long DEFAULT_ESTIMATE = 1000000;

    /** Makes adaptive selections over a bandwidth meter. */
    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        public AdaptiveTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveTrackSelection(group, tracks, bandwidthMeter);
        }
    }

    private final BandwidthMeter bandwidthMeter;
    private int selectedIndex;

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
        super(group, tracks);
        this.bandwidthMeter = bandwidthMeter;
        selectedIndex = determineIdealSelectedIndex();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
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
        selectedIndex = determineIdealSelectedIndex();
    }

    private int determineIdealSelectedIndex() {
        long estimate = bandwidthMeter.getBitrateEstimate();
        long allowed = (estimate == BandwidthMeter.NO_ESTIMATE ? DEFAULT_ESTIMATE : estimate) * 3 / 4;
        int best = -1;
        int lowest = 0;
        for (int i = 0; i < length; i++) {
            int bitrate = getFormat(i).bitrate;
            if (bitrate <= allowed && (best == -1 || bitrate > getFormat(best).bitrate)) {
                best = i;
            }
            if (bitrate < getFormat(lowest).bitrate) {
                lowest = i;
            }
        }
        return best == -1 ? lowest : best;
    }
}
