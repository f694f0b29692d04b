/*
 * Fetches a DASH manifest through an ExoPlayer DataSource and parses it with
 * AscendonDashManifestParser. downloadAndParseManifest builds a DataSource from the given factory,
 * opens a stream on the manifest URI and passes it to parseManiest. parseManiest closes the stream
 * whether parsing succeeds or throws.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;
import android.net.Uri;

import com.sollaza.sdk.lib.an.exoplayer.manifest.AscendonDashManifest;
import com.sollaza.sdk.lib.an.exoplayer.parser.AscendonDashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public class ManifestLoader {

    private final Context context;

    public ManifestLoader(Context context) {
        this.context = context;
    }

    /**
     * The stream is closed in finally, so the caller must not reuse it after this call.
     */
    public AscendonDashManifest parseManiest(Uri manifestUri, InputStream manifestStream) throws IOException {
        try {
            return new AscendonDashManifestParser().parse(manifestUri, manifestStream);
        } finally {
            manifestStream.close();
        }
    }

    public AscendonDashManifest downloadAndParseManifest(DataSource.Factory dataSourceFactory, String manifestUrl) throws IOException {
        Uri manifestUri = Uri.parse(manifestUrl);
        DataSource dataSource = createDataSource(dataSourceFactory);
        // A DataSpec built from the URI alone requests the whole resource from its start.
        DataSourceInputStream manifestStream = new DataSourceInputStream(dataSource, new DataSpec(manifestUri));
        try {
            // open() raises an IOException for an unreachable URL before any parsing starts; the
            // finally block still closes the stream.
            manifestStream.open();
            return parseManiest(manifestUri, manifestStream);
        } finally {
            manifestStream.close();
        }
    }

    private DataSource createDataSource(DataSource.Factory dataSourceFactory) {
        return dataSourceFactory.createDataSource();
    }
}
