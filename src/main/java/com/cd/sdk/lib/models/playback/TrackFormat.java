/*
 * Describes an audio or caption track by language, default flag and bit rate; only Bitrate is
 * final.
 */
package com.cd.sdk.lib.models.playback;

public class TrackFormat {
    public String Language;
    public boolean IsDefault;
    public final int Bitrate;

    /**
     * Treats the track as not the default one.
     */
    public TrackFormat(String language, int bitrate) {
        this(language, false, bitrate);
    }

    public TrackFormat(String language, boolean isDefault, int bitrate) {
        Language = language;
        IsDefault = isDefault;
        Bitrate = bitrate;
    }

    /**
     * Shows only the language, so a track with a null language prints as "null" when concatenated.
     */
    @Override
    public String toString() {
        return Language;
    }
}
