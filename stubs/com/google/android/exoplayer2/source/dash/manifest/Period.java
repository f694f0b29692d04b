// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.Period, which
// no reachable registry serves: an MPD's Period element.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/** A Period of an MPD. */
public class Period {

    public final String id;
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = Collections.unmodifiableList(adaptationSets);
    }
}
