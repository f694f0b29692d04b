// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.DashMediaSource, which
// no reachable registry serves. Preparing reads the MPD through the manifest data source and parses
// it; each adaptation set of the first period becomes a track group; loading a track reads its
// representation (each segment of its index, or the whole resource when the index lives in
// the media) through the chunk source's data source. Nothing is demuxed or decoded.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A source of DASH media. */
public final class DashMediaSource implements MediaSource {

    private final Uri manifestUri;
    private final DataSource.Factory manifestDataSourceFactory;
    private final DashChunkSource.Factory chunkSourceFactory;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;
    private DashManifest manifest;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private final List<AdaptationSet> groupSets = new ArrayList<>();

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           MediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public Object prepareSource() throws IOException {
        DataSourceInputStream input = new DataSourceInputStream(manifestDataSourceFactory.createDataSource(),
                new DataSpec(manifestUri));
        try {
            input.open();
            manifest = new DashManifestParser().parse(manifestUri, input);
        } finally {
            input.close();
        }
        List<TrackGroup> groups = new ArrayList<>();
        groupSets.clear();
        if (manifest.getPeriodCount() > 0) {
            // Each adaptation set of the first period becomes one group; ExoPlayer's DASH periods
            // also add groups for embedded event and CEA-608 tracks.
            for (AdaptationSet set : manifest.getPeriod(0).adaptationSets) {
                Format[] formats = new Format[set.representations.size()];
                for (int i = 0; i < formats.length; i++) {
                    formats[i] = set.representations.get(i).format;
                }
                groups.add(new TrackGroup(formats));
                groupSets.add(set);
            }
        }
        trackGroups = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        return manifest;
    }

    @Override
    public Timeline getTimeline() {
        if (manifest == null || manifest.getPeriodCount() == 0) {
            return new SinglePeriodTimeline(0, C.TIME_UNSET, false);
        }
        // Only the first period forms the timeline here, whereas ExoPlayer's DASH timeline spans
        // all the manifest's periods.
        Period period = manifest.getPeriod(0);
        long start = manifest.availabilityStartTimeMs == C.TIME_UNSET ? 0 : manifest.availabilityStartTimeMs + period.startMs;
        return new SinglePeriodTimeline(start, manifest.getPeriodDurationMs(0), manifest.dynamic);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long loadTrack(TrackGroup group, int trackIndex) throws IOException {
        Representation representation = groupSets.get(trackGroups.indexOf(group)).representations.get(trackIndex);
        DataSource dataSource = chunkSourceFactory.createDataSource();
        long bytes = 0;
        DashSegmentIndex index = representation.getIndex();
        // Only the indexed media segments are read, never the initialization data that ExoPlayer's
        // chunk source loads first.
        if (index != null) {
            int count = index.getSegmentCount(manifest.getPeriodDurationUs(0));
            long first = index.getFirstSegmentNum();
            for (long segment = first; segment < first + count; segment++) {
                bytes += load(dataSource, index.getSegmentUrl(segment), representation.baseUrl);
            }
        } else {
            bytes += load(dataSource, new RangedUri(null, 0, C.LENGTH_UNSET), representation.baseUrl);
        }
        return bytes;
    }

    private long load(DataSource dataSource, RangedUri rangedUri, String baseUrl) throws IOException {
        final DataSpec dataSpec = new DataSpec(rangedUri.resolveUri(baseUrl), rangedUri.start, rangedUri.length, null);
        DataSourceInputStream input = new DataSourceInputStream(dataSource, dataSpec);
        long bytes = 0;
        try {
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) != -1; ) {
                bytes += read;
            }
        } catch (final IOException e) {
            notify(new Runnable() {
                @Override
                public void run() {
                    eventListener.onLoadError(dataSpec, e);
                }
            });
            throw e;
        } finally {
            input.close();
        }
        final long loaded = bytes;
        // Only completed and failed loads are reported; ExoPlayer's sources also report when each
        // load starts.
        notify(new Runnable() {
            @Override
            public void run() {
                eventListener.onLoadCompleted(dataSpec, loaded);
            }
        });
        return bytes;
    }

    private void notify(Runnable event) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(event);
        }
    }
}
