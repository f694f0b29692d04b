// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.MediaSourceEventListener,
// which no reachable registry serves: told of the loads a media source makes.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** Told of a media source's loads; every callback does nothing unless overridden. */
public interface MediaSourceEventListener {

    default void onLoadCompleted(DataSpec dataSpec, long bytesLoaded) {
    }

    default void onLoadError(DataSpec dataSpec, IOException error) {
    }
}
