/*
 * Keeps the size totals of one persisted DASH download in step with its on-demand items.
 * updateTotalSize sums declared and downloaded bytes over the item list given at construction.
 * updateDownloadSize refreshes only the downloaded figure from what the download itself
 * calculates. syncDownloadedSize, logged as running when a file download completes, writes both
 * totals only when they agree. The list and download are never replaced, so each call reflects
 * their current state.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IDashFileSizeUpdater;
import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.download.DashDownload;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;

public class DashOnDemandProfileDownloadFileSizeUpdater implements IDashFileSizeUpdater {

    private PersistentDashDownload download;
    private List<PersistentDashOnDemandDownloadItem> downloadItems;

    public DashOnDemandProfileDownloadFileSizeUpdater(List<PersistentDashOnDemandDownloadItem> dashDownloadItems, PersistentDashDownload dashDownload) {
        this.downloadItems = dashDownloadItems;
        this.download = dashDownload;
        SdkLog.getLogger().log(Level.INFO, " DashDownloadFileSizeUpdaterFactory instance is created");
    }

    @Override
    public void updateTotalSize() {
        // A null or empty list resets both sizes to zero rather than leaving earlier values in
        // place.
        if (ListUtil.isNotNullOrEmpty(downloadItems)) {

            long totalSize = 0;
            long totalDownloadedSize = 0;

            // Example: items of 100 bytes (40 downloaded) and 200 bytes (200 downloaded) give
            // totals of 300 and 240.
            for (IDownloadable downloadItem : downloadItems) {
                totalSize += downloadItem.getSizeInBytes();
                totalDownloadedSize += downloadItem.getDownloadedBytes();
            }
            SdkLog.getLogger().log(Level.FINE, "Setting totalsize/downlaodedsize: " + totalSize + "/" + totalDownloadedSize);
            download.setSizes(totalSize, totalDownloadedSize);
        } else {
            SdkLog.getLogger().log(Level.FINE, "Setting totalsize/downlaodedsize: 0/0");
            download.setSizes(0L, 0L);
        }
    }

    @Override
    public Long updateDownloadSize() {
        // A null result leaves the stored downloaded size untouched and is returned to the caller
        // as is.
        final Long totalDownloadedSize = download.calculateDownloadedSize();
        if (totalDownloadedSize != null) {
            download.updateDownloadedSize(totalDownloadedSize);
        }
        return totalDownloadedSize;
    }

    @Override
    public void syncDownloadedSize() {
        SdkLog.getLogger().log(Level.FINE, " *********************** File download is completed ***************************** for Dash on Demand profile");
        final Long retrievedTotalSize = download.calculateSumOfTotalSize();
        final Long totalDownloadedSize = download.calculateDownloadedSize();

        // Both values must be non-null and equal by value; Long.equals is used because == on boxed
        // Longs compares identity.
        if (retrievedTotalSize != null && totalDownloadedSize != null && retrievedTotalSize.equals(totalDownloadedSize)) {

            SdkLog.getLogger().log(Level.FINE, "updating dash table with totalSize " + retrievedTotalSize
                    + "totalDownloadedSize " + totalDownloadedSize);

            // Besides setSizes, the two fields are assigned through a cast, which requires the
            // download object to also be a DashDownload.
            download.setSizes(retrievedTotalSize, totalDownloadedSize);

            ((DashDownload) download).downloadedSize = totalDownloadedSize;
            ((DashDownload) download).size = retrievedTotalSize;

        } else {
            //This is where we get zombie state items
            SdkLog.getLogger().log(Level.SEVERE, " *********************** Retrieved total size and totalDownloadedSize are not same *****************************" +
                    "      Downloaded content  is in zombie state , because of inconsistent size totalSize " + retrievedTotalSize + " totalDownloadedSize " + totalDownloadedSize);
        }
    }
}
