// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.extractor.Extractor, which no
// reachable registry serves: the type only; the stand-in extracts nothing from containers.
package com.google.android.exoplayer2.extractor;

/** Extracts samples from a container format. */
public interface Extractor {
}
