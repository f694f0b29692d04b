// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.chunk.ChunkExtractorWrapper,
// which no reachable registry serves. Nothing is extracted here, so no sample formats are known.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;

/** Wraps the extractor of a chunk's container. */
public final class ChunkExtractorWrapper {

    public final Extractor extractor;

    public ChunkExtractorWrapper(Extractor extractor, int primaryTrackType, Format primaryTrackManifestFormat) {
        this.extractor = extractor;
    }

    /** The formats the extractor has read from the initialization data, or null before it has. */
    public Format[] getSampleFormats() {
        // Always null here; ExoPlayer's wrapper returns the formats its extractor has output.
        return null;
    }
}
