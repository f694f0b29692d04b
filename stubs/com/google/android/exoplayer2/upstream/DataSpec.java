// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DataSpec, which no
// reachable registry serves: the uri and byte range that com.sollaza's data sources read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

/** Names the data to read: a URI and a range of its bytes. */
public final class DataSpec {

    public final Uri uri;
    /**
     * ExoPlayer's DataSpec also has absoluteStreamPosition, flags and a post body.
     */
    public final long position;
    /** The number of bytes to read, or C.LENGTH_UNSET to read to the end. */
    public final long length;
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET, null);
    }

    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + "]";
    }
}
