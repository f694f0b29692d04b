// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor, which no
// reachable registry serves: the type only; nothing is extracted.
package com.google.android.exoplayer2.extractor.mkv;

import com.google.android.exoplayer2.extractor.Extractor;

/** Extracts Matroska/WebM samples. */
public final class MatroskaExtractor implements Extractor {

    /**
     * The flags are dropped here; the library reads FLAG_DISABLE_SEEK_FOR_CUES from them.
     */
    public MatroskaExtractor(int flags) {
    }
}
