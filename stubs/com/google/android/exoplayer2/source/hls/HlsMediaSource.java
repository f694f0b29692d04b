// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.hls.HlsMediaSource, which no
// reachable registry serves. Nothing here reads HLS playlists, so the source offers no tracks.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;

/** A source of HLS media. */
public final class HlsMediaSource implements MediaSource {

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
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
