// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor, which no
// reachable registry serves: the type only; nothing is extracted.
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.Extractor;

/** Extracts fragmented MP4 samples. */
public final class FragmentedMp4Extractor implements Extractor {

    /**
     * The flags are dropped here; the library reads options such as enabling the emsg track from
     * them.
     */
    public FragmentedMp4Extractor(int flags) {
    }
}
