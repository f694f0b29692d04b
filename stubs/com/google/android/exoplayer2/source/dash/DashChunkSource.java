// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.DashChunkSource, which
// no reachable registry serves: its Factory, through which the stand-in DashMediaSource gets the
// data source that reads the media.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** Supplies the chunks of a DASH representation. */
public interface DashChunkSource {

    /** Makes chunk sources. */
    interface Factory {

        /** A data source for reading the media of representations. */
        DataSource createDataSource();
    }
}
