/*
 * Lazily creates and caches the HTTP, TLS HTTP and local-store data source factories and the
 * manifest loader that a DASH download needs. Each one is built once, from the application context
 * of the first caller and a user agent based on the fixed name "AscExoPlayer". Later calls return
 * the cached instance whatever context is passed in.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import com.sollaza.sdk.lib.an.exoplayer.datasource.AscendonHttpDataSourceFactory;
import com.sollaza.sdk.lib.an.exoplayer.datasource.LocalDataSourceFactory;
import com.sollaza.sdk.lib.an.exoplayer.datasource.TlsAscendonHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

public class DashDependencyProvider {

    private final String userAgent;

    private AscendonHttpDataSourceFactory httpDataSourceFactory;
    private TlsAscendonHttpDataSourceFactory tlsHttpDataSourceFactory;
    private ManifestLoader manifestLoader;
    private DataSource.Factory manifestLocalStoreSourceFactory;

    public DashDependencyProvider() {
        userAgent = "AscExoPlayer";
    }

    public AscendonHttpDataSourceFactory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            Context applicationContext = context.getApplicationContext();
            // Util.getUserAgent builds the header from the given name, the app's version name, the
            // Android release and the ExoPlayer library version.
            httpDataSourceFactory = new AscendonHttpDataSourceFactory(Util.getUserAgent(applicationContext, userAgent));
        }

        return httpDataSourceFactory;
    }

    public TlsAscendonHttpDataSourceFactory getTlsHttpDataSourceFactory(Context context) {
        if (tlsHttpDataSourceFactory == null) {
            Context applicationContext = context.getApplicationContext();
            tlsHttpDataSourceFactory = new TlsAscendonHttpDataSourceFactory(Util.getUserAgent(applicationContext, userAgent));
        }

        return tlsHttpDataSourceFactory;
    }

    public DataSource.Factory getManifestLocalStoreSourceFactory(Context context) {
        if (manifestLocalStoreSourceFactory == null) {
            Context appContext = context.getApplicationContext();

            // The translator is built on the application context, and together with the user agent
            // it configures the LocalDataSourceFactory that is returned for manifest reads.
            DashManifestUrlToLocalPathTranslator urlTranslator = new DashManifestUrlToLocalPathTranslator(appContext);
            manifestLocalStoreSourceFactory = new LocalDataSourceFactory(Util.getUserAgent(appContext, userAgent), urlTranslator);
        }

        return manifestLocalStoreSourceFactory;
    }

    public ManifestLoader getManifestDownloader(Context context) {
        if (manifestLoader == null) {
            Context applicationContext = context.getApplicationContext();
            // Created once per provider, so every caller of this provider gets the same
            // ManifestLoader.
            manifestLoader = new ManifestLoader(applicationContext);
        }

        return manifestLoader;
    }
}
