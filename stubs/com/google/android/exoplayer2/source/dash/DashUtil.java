// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.DashUtil, which no
// reachable registry serves: the DRM init data of a period, taken from its representations' formats.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** DASH helpers. */
public final class DashUtil {

    private DashUtil() {
    }

    /** The DRM init data of the period's first video (else any) representation, or null. */
    public static DrmInitData loadDrmInitData(DataSource dataSource, Period period) throws IOException, InterruptedException {
        // The data source is never read here; ExoPlayer's loadDrmInitData falls back to loading an
        // initialization chunk when the manifest format has no DRM data.
        DrmInitData found = null;
        for (AdaptationSet set : period.adaptationSets) {
            for (Representation representation : set.representations) {
                if (representation.format.drmInitData != null) {
                    if (set.type == C.TRACK_TYPE_VIDEO) {
                        return representation.format.drmInitData;
                    }
                    if (found == null) {
                        found = representation.format.drmInitData;
                    }
                }
            }
        }
        return found;
    }
}
