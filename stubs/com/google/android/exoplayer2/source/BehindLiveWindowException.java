// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.BehindLiveWindowException,
// which no reachable registry serves.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Thrown when the playback position has fallen behind a live window. */
public final class BehindLiveWindowException extends IOException {
}
