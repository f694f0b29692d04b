/*
 * Extends ExoPlayer's DashManifest with the DASH profile read from the MPD, so download code can
 * tell live-profile manifests from on-demand-profile ones.
 */
package com.sollaza.sdk.lib.an.exoplayer.manifest;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.cd.sdk.lib.models.enums.Enums;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.util.List;

public class AscendonDashManifest extends DashManifest {

    /**
     * Stays null when the constructor without a profile is used; AscendonDashManifestParser passes
     * UNKNOWN rather than null when the profile is not recognised.
     */
    public Enums.DashProfile mDashProfileType;

    /**
     * Leaves mDashProfileType null, so both profile checks return false.
     */
    public AscendonDashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, @Nullable UtcTimingElement utcTiming, @Nullable Uri location, List<Period> periods) {
        super(availabilityStartTimeMs, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, utcTiming, location, periods);
    }

    /**
     * Passes every timing and period argument unchanged to DashManifest and only adds the profile.
     */
    public AscendonDashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, @Nullable UtcTimingElement utcTiming, @Nullable Uri location, List<Period> periods, Enums.DashProfile dashMpdType) {
        super(availabilityStartTimeMs, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, utcTiming, location, periods);
        this.mDashProfileType = dashMpdType;
    }


    /**
     * A null or UNKNOWN profile makes this method and isONDemandProfile both return false, so the
     * two are not each other's opposite.
     */
    public boolean isLiveProfile() {

        return mDashProfileType != null && mDashProfileType.equals(Enums.DashProfile.LIVE);
    }

    public boolean isONDemandProfile() {

        return mDashProfileType != null && mDashProfileType.equals(Enums.DashProfile.ONDEMAND);
    }
}
