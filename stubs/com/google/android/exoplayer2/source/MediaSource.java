// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.MediaSource, which no
// reachable registry serves. The stand-in player asks a source for its description and then has it
// load the selected tracks' media whole (no periods, no sample queues, nothing decoded).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

/** A source of media for the player. */
public interface MediaSource {

    /** Loads what describes the media (a manifest, for DASH) and returns it, or null. */
    Object prepareSource() throws IOException;

    /** The timeline, once prepared. */
    Timeline getTimeline();

    /** The track groups, once prepared. */
    TrackGroupArray getTrackGroups();

    /** Reads the media of one track through the source's data source and returns the bytes read. */
    long loadTrack(TrackGroup group, int trackIndex) throws IOException;
}
