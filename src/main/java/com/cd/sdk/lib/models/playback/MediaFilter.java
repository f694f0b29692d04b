/*
 * Pairs a media format with a media quality so both can be passed as one value; either may be null
 * since the constructor does not check them.
 */
package com.cd.sdk.lib.models.playback;

import com.cd.sdk.lib.models.enums.Enums;

public class MediaFilter {
    public Enums.MediaFormatType format;
    public Enums.MediaQuality quality;

    public MediaFilter(Enums.MediaFormatType format,
                       Enums.MediaQuality quality){

        this.format = format;
        this.quality = quality;
    }
}
