// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.mediacodec.MediaCodecUtil, which no
// reachable registry serves. The host has no platform decoders, so no decoder is found.
package com.google.android.exoplayer2.mediacodec;

/** Decoder queries. */
public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    /** Thrown when decoders can't be queried. */
    public static class DecoderQueryException extends Exception {
    }

    /** The decoder for the MIME type, or null when there is none (always, here). */
    public static Object getDecoderInfo(String mimeType, boolean secure) throws DecoderQueryException {
        return null;
    }
}
