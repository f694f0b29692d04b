// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.DefaultDashChunkSource,
// which no reachable registry serves: its Factory over a data source factory.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** The default DASH chunk source. */
public final class DefaultDashChunkSource implements DashChunkSource {

    private DefaultDashChunkSource() {
    }

    /** Makes chunk sources that read through the data sources of the given factory. */
    public static final class Factory implements DashChunkSource.Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        @Override
        public DataSource createDataSource() {
            // ExoPlayer's factory creates chunk sources; this one only hands out the wrapped
            // factory's data sources.
            return dataSourceFactory.createDataSource();
        }
    }
}
