// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DataSource, which no
// reachable registry serves (the com.obmelia copy in stubs/ is a different, renamed package).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** A source of data, opened on a {@link DataSpec}, read in pieces and closed. */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {

        DataSource createDataSource();
    }

    /** Opens the source; returns the number of bytes that can be read, or C.LENGTH_UNSET. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes; returns the count, or C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
