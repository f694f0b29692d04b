/*
 * Parses a DASH MPD with ExoPlayer's DashManifestParser while also recording which DASH profile it
 * declares, and returns the result as an AscendonDashManifest. parse hands off to the base parser,
 * which calls parseMediaPresentationDescription on the MPD element. That override reads the
 * profiles attribute into the dashProfile field before base parsing continues. The base class
 * later calls buildMediaPresentationDescription, which copies the field into the new manifest.
 * Because the profile travels through that instance field, each parse overwrites it and one
 * instance serves one parse at a time.
 */
package com.sollaza.sdk.lib.an.exoplayer.parser;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sollaza.sdk.lib.an.exoplayer.manifest.AscendonDashManifest;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sdk.contentdirect.common.SdkLog;

public class AscendonDashManifestParser extends DashManifestParser

{

    private final String liveProfileUrn = "urn:mpeg:dash:profile:isoff-live:2011";
    private final String onDemandProfileUrn = "urn:mpeg:dash:profile:isoff-on-demand:2011";
    //we support live and ondemande profile input mpd files
    private Enums.DashProfile dashProfile;

    public AscendonDashManifestParser() {

    }


    @Override
    public AscendonDashManifest parse(Uri uri, InputStream inputStream) throws IOException {

        SdkLog.getLogger().log(Level.FINE, "parse started");
        // The cast holds because buildMediaPresentationDescription is overridden to return
        // AscendonDashManifest.
        return (AscendonDashManifest) super.parse(uri, inputStream);
    }


    @Override
    protected AscendonDashManifest parseMediaPresentationDescription(XmlPullParser xpp, String baseUrl) throws XmlPullParserException, IOException {
        SdkLog.getLogger().log(Level.FINE, "parseMediaPresentationDescription started");
        // Must run before the base call, while xpp is still positioned on the MPD element whose
        // attributes are read.
        parseProfiles(xpp);
        return (AscendonDashManifest) super.parseMediaPresentationDescription(xpp, baseUrl);
    }

    protected void parseProfiles(XmlPullParser xpp) {

        SdkLog.getLogger().log(Level.FINE, "parseProfiles started");
        String profile = xpp.getAttributeValue(null, "profiles");
        this.dashProfile = getProfileType(profile);


    }

    @Override
    protected AscendonDashManifest buildMediaPresentationDescription(
            long availabilityStartTime,
            long durationMs,
            long minBufferTimeMs,
            boolean dynamic,
            long minUpdatePeriodMs,
            long timeShiftBufferDepthMs,
            long suggestedPresentationDelayMs,
            long publishTimeMs,
            @Nullable UtcTimingElement utcTiming,
            @Nullable Uri location,
            List<Period> periods) {

        SdkLog.getLogger().log(Level.FINE, "building  AscendonDashManifest ");
        AscendonDashManifest dashDescription = new AscendonDashManifest(
                availabilityStartTime,
                durationMs,
                minBufferTimeMs,
                dynamic,
                minUpdatePeriodMs,
                timeShiftBufferDepthMs,
                suggestedPresentationDelayMs,
                publishTimeMs,
                utcTiming,
                location,
                periods,
                dashProfile);

        return dashDescription;
    }


    protected Enums.DashProfile getProfileType(String value) {

        // TextUtils.isEmpty covers both null, when the MPD has no profiles attribute, and an empty
        // string.
        if (TextUtils.isEmpty(value)) {

            SdkLog.getLogger().log(Level.FINE, "profile input val is empty");
            return Enums.DashProfile.UNKNOWN;
        }


        // Live is tested first, so an attribute listing both URNs, e.g.
        // "urn:mpeg:dash:profile:isoff-live:2011,urn:mpeg:dash:profile:isoff-on-demand:2011",
        // yields LIVE; lowercasing the input makes the match case-insensitive because the URN
        // constants are lowercase.
        if (value.toLowerCase().contains(liveProfileUrn)) {

            SdkLog.getLogger().log(Level.FINE, "dash live profile exist");
            return Enums.DashProfile.LIVE;
        }

        if (value.toLowerCase().contains(onDemandProfileUrn)) {
            SdkLog.getLogger().log(Level.FINE, "dash on demand profile exist");
            return Enums.DashProfile.ONDEMAND;
        }

        SdkLog.getLogger().log(Level.FINE, "un-known profile for val " + value);

        return Enums.DashProfile.UNKNOWN;
    }


}
