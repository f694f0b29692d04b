// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.SingleSampleMediaSource,
// which no reachable registry serves: one track (a side-loaded caption file) read whole.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** A source of one sample, e.g. a caption file. */
public final class SingleSampleMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final TrackGroupArray trackGroups;
    private final long durationUs;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.trackGroups = new TrackGroupArray(new TrackGroup(format));
        this.durationUs = durationUs;
    }

    @Override
    public Object prepareSource() {
        return null;
    }

    @Override
    public Timeline getTimeline() {
        // Builds a new timeline on every call, converting durationUs to milliseconds for the stub
        // SinglePeriodTimeline. The library's source builds its timeline once, in microseconds.
        return new SinglePeriodTimeline(0, durationUs / 1000, false);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long loadTrack(TrackGroup group, int trackIndex) throws IOException {
        // Reads the resource at the URI to end of input and counts the bytes, which are then
        // thrown away; the group and track index are ignored. The library's source instead loads
        // the sample for a renderer.
        DataSourceInputStream input = new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
        try {
            long bytes = 0;
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) != -1; ) {
                bytes += read;
            }
            return bytes;
        } finally {
            input.close();
        }
    }
}
