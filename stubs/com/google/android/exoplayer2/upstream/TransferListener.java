// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.upstream.TransferListener, which no
// reachable registry serves.
package com.google.android.exoplayer2.upstream;

/** Told of a data source's transfers. */
public interface TransferListener<S> {

    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
