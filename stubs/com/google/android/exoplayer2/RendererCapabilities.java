// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.RendererCapabilities, which no
// reachable registry serves: the format support query and its constants.
package com.google.android.exoplayer2;

/** What a renderer can play. */
public interface RendererCapabilities {

    int FORMAT_SUPPORT_MASK = 0b111;
    int FORMAT_HANDLED = 0b100;
    /**
     * The library also defines FORMAT_EXCEEDS_CAPABILITIES and FORMAT_UNSUPPORTED_SUBTYPE between
     * these values; they are not declared here.
     */
    int FORMAT_UNSUPPORTED_DRM = 0b010;
    int FORMAT_UNSUPPORTED_TYPE = 0b000;

    int ADAPTIVE_SEAMLESS = 0b10000;
    int ADAPTIVE_NOT_SUPPORTED = 0b00000;

    int getTrackType();

    int supportsFormat(Format format) throws ExoPlaybackException;
}
