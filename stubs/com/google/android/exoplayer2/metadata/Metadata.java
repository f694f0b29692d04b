// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.metadata.Metadata, which no
// reachable registry serves.
package com.google.android.exoplayer2.metadata;

/** Timed metadata entries of a stream. */
public final class Metadata {

    private final Object[] entries;

    /**
     * Entries are plain objects here, while the library's are Metadata.Entry instances.
     */
    public Metadata(Object... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Object get(int index) {
        return entries[index];
    }
}
