// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.HttpDataSource, which no
// reachable registry serves: the interface, its Factory and its exception, as com.sollaza uses them.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** A data source that reads over HTTP. */
public interface HttpDataSource extends DataSource {

    /** Makes HTTP data sources. */
    interface Factory extends DataSource.Factory {

        /**
         * ExoPlayer's Factory also exposes getDefaultRequestProperties.
         */
        @Override
        HttpDataSource createDataSource();
    }

    Map<String, List<String>> getResponseHeaders();

    void setRequestProperty(String name, String value);

    void clearRequestProperty(String name);

    void clearAllRequestProperties();

    /** Thrown when opening, reading or closing fails. */
    class HttpDataSourceException extends IOException {

        /**
         * ExoPlayer's subclasses InvalidResponseCodeException and InvalidContentTypeException are
         * absent, so callers only ever see this type.
         */
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final int type;
        public final DataSpec dataSpec;

        public HttpDataSourceException(DataSpec dataSpec, int type) {
            super();
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            super(cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
            super(message, cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }
}
