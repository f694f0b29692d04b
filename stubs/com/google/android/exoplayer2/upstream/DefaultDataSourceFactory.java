// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory,
// which no reachable registry serves: data sources that read file URIs and paths from the file
// system and hand every other URI to the given factory's (HTTP) data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Makes data sources for local files and, through another factory, for the network. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final TransferListener<? super DataSource> listener;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
                                    DataSource.Factory baseDataSourceFactory) {
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(listener, baseDataSourceFactory.createDataSource());
    }

    /** Reads file URIs itself and other URIs through the base data source. */
    private static final class DefaultDataSource implements DataSource {

        private final TransferListener<? super DataSource> listener;
        private final DataSource baseDataSource;
        private DataSource openSource;
        private RandomAccessFile file;
        private Uri uri;
        private long bytesRemaining;

        DefaultDataSource(TransferListener<? super DataSource> listener, DataSource baseDataSource) {
            this.listener = listener;
            this.baseDataSource = baseDataSource;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            String scheme = uri.getScheme();
            // Only file URIs and scheme-less paths are read here. ExoPlayer's DefaultDataSource
            // also reads content, asset and raw-resource URIs itself, which this stub passes to
            // the base source.
            if (scheme != null && !"file".equals(scheme)) {
                openSource = baseDataSource;
                return baseDataSource.open(dataSpec);
            }
            file = new RandomAccessFile(uri.getPath(), "r");
            file.seek(dataSpec.position);
            // There is no check that the position lies inside the file. ExoPlayer's file source
            // throws EOFException when the remaining count would be negative.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position : dataSpec.length;
            if (listener != null) {
                listener.onTransferStart(this, dataSpec);
            }
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (openSource != null) {
                return openSource.read(buffer, offset, readLength);
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int read = file.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
            if (read > 0) {
                bytesRemaining -= read;
                if (listener != null) {
                    listener.onBytesTransferred(this, read);
                }
            }
            return read < 0 ? C.RESULT_END_OF_INPUT : read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            if (openSource != null) {
                openSource.close();
                openSource = null;
            } else if (file != null) {
                file.close();
                file = null;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }
}
