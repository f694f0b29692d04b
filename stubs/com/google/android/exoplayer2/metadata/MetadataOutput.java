// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.metadata.MetadataOutput, which no
// reachable registry serves.
package com.google.android.exoplayer2.metadata;

/** Receives timed metadata. */
public interface MetadataOutput {

    void onMetadata(Metadata metadata);
}
