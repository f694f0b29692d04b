/*
 * Pins a track selection to one track, chosen once at construction by an exact bitrate match. The
 * Factory carries that bitrate so the player can build a selection for each track group it
 * creates. Because updateSelectedTrack is empty and selectedIndex is only assigned in the
 * constructor, the choice never changes while playing.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * Selects the track whose bitrate matches the given one, falling back to the first track.
 */
public class DownloadedVideoTrackSelection extends BaseTrackSelection {
    private int selectedIndex;
    private int selectionReason;

    public DownloadedVideoTrackSelection(long bitrate, TrackGroup group, int[] tracks) {
        super(group, tracks);
        // The index is a position in the tracks array, not in the group. For example, tracks {2,
        // 5} with bitrates 800000 and 1500000 and a requested 1500000 give index 1.
        selectedIndex = determineSelectedIndex(bitrate);
        selectionReason = C.SELECTION_REASON_MANUAL;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    /**
     * Scans in selection order and returns the first track whose format bitrate equals the request
     * exactly. With no match, it logs and falls back to index 0, the first selected track.
     */
    public int determineSelectedIndex(long bitrate) {
        for (int i = 0; i < length; i++) {
            if (getFormat(i).bitrate == bitrate) {
                SdkLog.getLogger().log(Level.INFO, "Found matching bitrate at index: " + i);
                return i;
            }
        }

        SdkLog.getLogger().log(Level.INFO, "Matching not found, returning 0 index");
        return 0;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        // the selection is fixed
    }

    public static final class Factory implements TrackSelection.Factory {
        private final long bitrate;

        public Factory(long bitrate) {
            this.bitrate = bitrate;
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new DownloadedVideoTrackSelection(bitrate, group, tracks);
        }
    }
}
