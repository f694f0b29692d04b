// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.extractor.rawcc.RawCcExtractor, which no
// reachable registry serves: the type only; nothing is extracted.
package com.google.android.exoplayer2.extractor.rawcc;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.extractor.Extractor;

/** Extracts raw CEA-608 samples. */
public final class RawCcExtractor implements Extractor {

    /**
     * The format is dropped here; the library outputs it as the format of its single caption
     * track.
     */
    public RawCcExtractor(Format format) {
    }
}
