// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter,
// which no reachable registry serves: estimates from the bytes and time of the transfers it is told of.
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

/** Measures the bandwidth of completed transfers. */
public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {

    private long bitrateEstimate = NO_ESTIMATE;
    private int streamCount;
    private long startMs;
    private long bytes;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        if (streamCount++ == 0) {
            startMs = SystemClock.elapsedRealtime();
            bytes = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        if (--streamCount == 0) {
            long elapsedMs = Math.max(1, SystemClock.elapsedRealtime() - startMs);
            if (bytes > 0) {
                // Only the last busy period counts: for example, 1,000,000 bytes in 2,000 ms give
                // 1,000,000 * 8000 / 2000 = 4,000,000 bit/s. ExoPlayer blends transfers in a
                // weighted sliding percentile.
                bitrateEstimate = bytes * 8000 / elapsedMs;
            }
        }
    }
}
