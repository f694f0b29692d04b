// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.Format, which no reachable registry
// serves: the fields com.sollaza reads and the factories it and the DASH stand-in call.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

/** Describes the media of one track. */
public final class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int selectionFlags;
    public final String language;
    public final DrmInitData drmInitData;

    public Format(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate,
                  int width, int height, float frameRate, int channelCount, int sampleRate,
                  int selectionFlags, String language, DrmInitData drmInitData) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.drmInitData = drmInitData;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags,
                                                String language) {
        return new Format(id, null, sampleMimeType, null, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE,
                NO_VALUE, NO_VALUE, selectionFlags, language, null);
    }
}
