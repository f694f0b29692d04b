// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.util.MimeTypes, which no reachable
// registry serves: the type checks com.sollaza calls and the codec mapping the DASH stand-in uses.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

/** MIME type helpers. */
public final class MimeTypes {

    public static final String APPLICATION_TTML = "application/ttml+xml";

    private MimeTypes() {
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isText(String mimeType) {
        // TTML counts as text here. ExoPlayer's isText checks only for the top-level type text and
        // so answers false for application/ttml+xml, though its getTrackType still maps TTML to
        // text.
        return mimeType != null && (mimeType.startsWith("text/") || APPLICATION_TTML.equals(mimeType));
    }

    /** The C.TRACK_TYPE_* of a sample MIME type. */
    public static int getTrackType(String mimeType) {
        return isAudio(mimeType) ? C.TRACK_TYPE_AUDIO : isVideo(mimeType) ? C.TRACK_TYPE_VIDEO
                : isText(mimeType) ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_UNKNOWN;
    }

    /** The sample MIME type of the first codec of an RFC 6381 codecs string, or null if unknown. */
    public static String getMediaMimeType(String codecs) {
        if (codecs == null) {
            return null;
        }
        String codec = codecs.split(",")[0].trim();
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) return "video/avc";
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) return "video/hevc";
        if (codec.startsWith("vp9") || codec.startsWith("vp09")) return "video/x-vnd.on2.vp9";
        if (codec.startsWith("mp4a")) return "audio/mp4a-latm";
        if (codec.startsWith("ac-3")) return "audio/ac3";
        if (codec.startsWith("ec-3")) return "audio/eac3";
        if (codec.startsWith("opus")) return "audio/opus";
        if (codec.startsWith("stpp")) return APPLICATION_TTML;
        if (codec.startsWith("wvtt")) return "text/vtt";
        return null;
    }
}
