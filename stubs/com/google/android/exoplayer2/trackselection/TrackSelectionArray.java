// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.TrackSelectionArray,
// which no reachable registry serves: one selection (or null) per renderer.
package com.google.android.exoplayer2.trackselection;

/** The track selections of a player's renderers. */
public final class TrackSelectionArray {

    public final int length;
    private final TrackSelection[] trackSelections;

    /**
     * There is no equals here, so equality is identity. ExoPlayer's array compares the selections
     * element by element.
     */
    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
