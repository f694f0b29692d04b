// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.ExtractorMediaSource, which
// no reachable registry serves. Nothing here extracts samples from a container, so the source
// offers no tracks.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** A source of a single media file. */
public final class ExtractorMediaSource implements MediaSource {

    /** Told of load errors. */
    public interface EventListener {

        void onLoadError(IOException error);
    }

    /**
     * Every argument is dropped, so the event listener is never told of load errors; the library
     * reports them to it through the handler.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public Object prepareSource() {
        return null;
    }

    @Override
    public Timeline getTimeline() {
        return new SinglePeriodTimeline(0, C.TIME_UNSET, false);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public long loadTrack(TrackGroup group, int trackIndex) {
        return 0;
    }
}
