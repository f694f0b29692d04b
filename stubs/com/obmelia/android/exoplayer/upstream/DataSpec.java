// Stand-in for the renamed player library's com.obmelia.android.exoplayer.upstream.DataSpec,
// which can't be had: the fields and the constructor that the DRM agent's data sources use.
package com.obmelia.android.exoplayer.upstream;

import android.net.Uri;

/**
 * Names a region of data to read from a {@link DataSource}.
 */
public final class DataSpec {

    /** The location of the data */
    public final Uri uri;

    /** The position of the data in the whole stream */
    public final long absoluteStreamPosition;

    /** The position of the data in the resource at uri */
    public final long position;

    /** The length of the data, or -1 when it runs to the end of the resource */
    public final long length;

    /** A key that identifies the data, for caching, or null */
    public final String key;

    /** Request flags */
    public final int flags;

    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
