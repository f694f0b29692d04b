// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.TrackGroup, which no
// reachable registry serves.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/** Tracks that carry the same content in different formats (e.g. bitrates). */
public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // Accepts no formats here; ExoPlayer's TrackGroup requires one or more.
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
