// Stand-in for the renamed player library's com.obmelia.android.exoplayer.upstream.DataSource,
// which can't be had: the members that the DRM agent's data sources implement and call.
package com.obmelia.android.exoplayer.upstream;

import java.io.IOException;

/**
 * A source of media data that is opened on a {@link DataSpec}, read in pieces and closed.
 */
public interface DataSource {

    /**
     * Opens the source to read the data that the spec names.
     *
     * @return the number of bytes that can be read, or -1 when it is not known
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Reads up to readLength bytes into buffer at offset.
     *
     * @return the number of bytes read, or -1 at the end of the data
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
