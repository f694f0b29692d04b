/*
 * Chooses the DASH download file-size updater for a stored download by its profile: LIVE gets the
 * live-profile updater, and every other value, ONDEMAND or UNKNOWN, gets the on-demand one.
 */
package com.sollaza.sdk.lib.an.exoplayer.factory;

import androidx.annotation.NonNull;

import com.sollaza.sdk.lib.an.exoplayer.download.DashLiveProfileDownloadFileSizeUpdater;
import com.sollaza.sdk.lib.an.exoplayer.download.DashOnDemandProfileDownloadFileSizeUpdater;
import com.sollaza.sdk.lib.an.exoplayer.interfaces.IDashFileSizeUpdater;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.List;

import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;

public class DashDownloadFileSizeUpdaterFactory {

    /**
     * Each call builds a new factory instance; the factory holds no fields.
     */
    public static DashDownloadFileSizeUpdaterFactory getFactory() {

        DashDownloadFileSizeUpdaterFactory factory = new DashDownloadFileSizeUpdaterFactory();
        return factory;
    }


    public IDashFileSizeUpdater getFileSizeUpdater(
            @NonNull List<PersistentDashOnDemandDownloadItem> dashOnDemandDownloadItem,
            @NonNull PersistentDashDownload dashDownload,
            Enums.DashProfile dashProfileType) {

        // dashProfileType must be non-null because equals is called on it; both updaters receive
        // the same item list and download record.
        if (dashProfileType.equals(Enums.DashProfile.LIVE)) {
            return new DashLiveProfileDownloadFileSizeUpdater(dashOnDemandDownloadItem, dashDownload);
        }

        // Here one default updater is applied for both ondemand and unknown profile type
        return new DashOnDemandProfileDownloadFileSizeUpdater(dashOnDemandDownloadItem, dashDownload);
    }
}
