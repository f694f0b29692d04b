// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DataSourceInputStream,
// which no reachable registry serves: an InputStream over a data source opened on a spec.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;

/** Reads a {@link DataSource} as an InputStream; it is opened on the first read at the latest. */
public final class DataSourceInputStream extends InputStream {

    private final DataSource dataSource;
    private final DataSpec dataSpec;
    private final byte[] singleByte = new byte[1];
    private boolean opened;
    private boolean closed;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    public void open() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public int read() throws IOException {
        return read(singleByte) == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A read after close throws IOException in this stub, where ExoPlayer fails an assertion
        // with IllegalStateException.
        if (closed) {
            throw new IOException("closed");
        }
        open();
        int read = dataSource.read(buffer, offset, length);
        return read < 0 ? -1 : read;
    }

    /** Closes the data source once; later calls do nothing. */
    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            // The source is closed only if it was opened. ExoPlayer closes it either way.
            if (opened) {
                dataSource.close();
            }
        }
    }
}
