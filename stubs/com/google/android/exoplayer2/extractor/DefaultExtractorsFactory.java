// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.extractor.DefaultExtractorsFactory,
// which no reachable registry serves: the type only.
package com.google.android.exoplayer2.extractor;

/** Makes the extractors for the usual container formats. */
public final class DefaultExtractorsFactory {
}
