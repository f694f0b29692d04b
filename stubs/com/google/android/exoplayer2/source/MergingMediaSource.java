// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.MergingMediaSource, which no
// reachable registry serves: the tracks of several sources played together, on the first's timeline.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Plays the tracks of several sources together. */
public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public Object prepareSource() throws IOException {
        Object manifest = null;
        for (int i = sources.length - 1; i >= 0; i--) {
            manifest = sources[i].prepareSource();
        }
        return manifest;
    }

    @Override
    public Timeline getTimeline() {
        // The sources' timelines are never compared here; ExoPlayer's MergingMediaSource fails
        // with an IllegalMergeException when their period counts differ.
        return sources[0].getTimeline();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (MediaSource source : sources) {
            TrackGroupArray array = source.getTrackGroups();
            for (int i = 0; i < array.length; i++) {
                groups.add(array.get(i));
            }
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    @Override
    public long loadTrack(TrackGroup group, int trackIndex) throws IOException {
        for (MediaSource source : sources) {
            if (source.getTrackGroups().indexOf(group) >= 0) {
                return source.loadTrack(group, trackIndex);
            }
        }
        return 0;
    }
}
