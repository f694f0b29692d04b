/*
 * Returns the manifest download parser matching a DASH profile: a live-profile parser for LIVE, an
 * on-demand parser for ONDEMAND, and null for anything else. The context and renderer utility are
 * passed to whichever parser is built.
 */
package com.sollaza.sdk.lib.an.exoplayer.parser;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sollaza.sdk.lib.an.exoplayer.download.BaseDashManifestDownloadParser;
import com.sollaza.sdk.lib.an.exoplayer.download.DashLiveManifestDownloadParser;
import com.sollaza.sdk.lib.an.exoplayer.download.DashOnDemandManifestDownloadParser;
import com.sollaza.sdk.lib.an.exoplayer.interfaces.IRendererUtility;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class DashParserFactory {


    /**
     * Each call returns a new instance; the factory keeps no state.
     */
    public static DashParserFactory getFactory() {

        DashParserFactory factory = new DashParserFactory();
        return factory;
    }


    public BaseDashManifestDownloadParser getParser(@NonNull Context context, @NonNull IRendererUtility rendererUtility, @NonNull Enums.DashProfile dashProfileType) {

        // This check only logs and execution continues, so a null dashProfileType still throws at
        // the equals call below.
        if (dashProfileType == null || context == null || rendererUtility == null) {

            SdkLog.getLogger().log(Level.INFO, "null parameters dashProfileType " + dashProfileType, " context " + context + "rendererUtility " + rendererUtility);
        }

        if (dashProfileType.equals(Enums.DashProfile.LIVE)) {
            SdkLog.getLogger().log(Level.INFO, "Returning parser for live profile");
            return new DashLiveManifestDownloadParser(context, rendererUtility);

        } else if (dashProfileType.equals(Enums.DashProfile.ONDEMAND)) {
            SdkLog.getLogger().log(Level.INFO, "Returning parser for on Demand profile");
            return new DashOnDemandManifestDownloadParser(context, rendererUtility);
        } else {

            SdkLog.getLogger().log(Level.SEVERE, "un-supported profile type dashProfileType = " + dashProfileType.getValue());

            // Callers must handle null, which is returned for UNKNOWN or any other profile value.
            return null;
        }

    }
}
