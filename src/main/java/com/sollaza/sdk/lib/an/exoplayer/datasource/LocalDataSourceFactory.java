/*
 * Makes a fresh UrlTranslatingDataSource on each call. Each source carries the same user agent,
 * translator and optional transfer listener, so every request URL the player makes is mapped
 * through one translator.
 */
package com.sollaza.sdk.lib.an.exoplayer.datasource;

import com.cd.sdk.lib.interfaces.ITranslator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Makes data sources that read downloaded content from local files: each request URL goes
 * through the translator to the file that holds it.
 */
public class LocalDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final TransferListener<? super UrlTranslatingDataSource> listener;
    /**
     * Shared by every source this factory makes, so it must map URLs for all of them.
     */
    private final ITranslator<String, String> translator;

    public LocalDataSourceFactory(String userAgent, ITranslator<String, String> translator) {
        // The two-argument form passes no transfer listener, so reads are not reported.
        this(userAgent, null, translator);
    }

    public LocalDataSourceFactory(String userAgent, TransferListener<? super UrlTranslatingDataSource> listener,
                                  ITranslator<String, String> translator) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.translator = translator;
    }

    @Override
    public DataSource createDataSource() {
        return new UrlTranslatingDataSource(userAgent, null, listener, translator);
    }
}
