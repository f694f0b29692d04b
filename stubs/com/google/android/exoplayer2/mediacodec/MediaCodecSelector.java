// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.mediacodec.MediaCodecSelector, which
// no reachable registry serves: the DEFAULT selector passed to the renderers.
package com.google.android.exoplayer2.mediacodec;

/** Chooses decoders. */
public interface MediaCodecSelector {

    /**
     * An empty selector, since this interface declares no methods, unlike the library's, whose
     * DEFAULT asks MediaCodecUtil for decoders.
     */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
