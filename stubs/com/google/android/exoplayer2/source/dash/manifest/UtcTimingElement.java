// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement,
// which no reachable registry serves: an MPD's UTCTiming element.
package com.google.android.exoplayer2.source.dash.manifest;

/** The UTCTiming element of an MPD. */
public final class UtcTimingElement {

    public final String schemeIdUri;
    public final String value;

    public UtcTimingElement(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
