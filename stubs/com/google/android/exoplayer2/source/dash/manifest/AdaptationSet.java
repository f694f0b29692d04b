// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.AdaptationSet,
// which no reachable registry serves: an MPD's AdaptationSet element.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/** An AdaptationSet of an MPD: representations of one content, of one track type. */
public class AdaptationSet {

    public final int id;
    /** A C.TRACK_TYPE_* value. */
    public final int type;
    public final List<Representation> representations;

    /**
     * ExoPlayer's constructor also takes accessibility and supplemental property descriptors.
     */
    public AdaptationSet(int id, int type, List<Representation> representations) {
        this.id = id;
        this.type = type;
        this.representations = Collections.unmodifiableList(representations);
    }
}
