/*
 * Creates a new DefaultHttpDataSource on each call. Every source shares the user agent and
 * optional transfer listener given at construction.
 */
package com.sollaza.sdk.lib.an.exoplayer.datasource;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Makes the HTTP data sources of the player and the downloads: the given user agent, the default
 * timeouts, and the listener (a bandwidth meter) told of each transfer when one is given.
 */
public class AscendonHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;
    private final TransferListener<? super DefaultHttpDataSource> listener;

    public AscendonHttpDataSourceFactory(String userAgent) {
        // Without a listener, transfers are not reported to anything.
        this(userAgent, null);
    }

    public AscendonHttpDataSourceFactory(String userAgent, TransferListener<? super DefaultHttpDataSource> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public HttpDataSource createDataSource() {
        // The null argument is the content type predicate, so no response is rejected for its
        // content type.
        return new DefaultHttpDataSource(userAgent, null, listener);
    }
}
