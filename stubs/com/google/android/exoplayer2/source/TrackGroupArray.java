// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.TrackGroupArray, which no
// reachable registry serves. Two arrays are equal when they hold the same groups.
package com.google.android.exoplayer2.source;

import java.util.Arrays;

/** The track groups of a source or of a renderer. */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    public int indexOf(TrackGroup group) {
        for (int i = 0; i < length; i++) {
            if (trackGroups[i] == group) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object other) {
        // Groups compare by identity, as this stub's TrackGroup has no equals; ExoPlayer's
        // TrackGroup compares its formats.
        return other instanceof TrackGroupArray && Arrays.equals(trackGroups, ((TrackGroupArray) other).trackGroups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackGroups);
    }
}
