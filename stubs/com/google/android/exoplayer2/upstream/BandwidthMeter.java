// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.BandwidthMeter, which no
// reachable registry serves.
package com.google.android.exoplayer2.upstream;

/** Estimates the available bandwidth. */
public interface BandwidthMeter {

    long NO_ESTIMATE = -1;

    /** The estimate in bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
