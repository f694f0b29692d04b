/*
 * Keeps the size fields of a DASH live-profile download in units of download items rather than
 * bytes. The total is the number of items given at construction, and the downloaded size is the
 * download's row count for downloaded items. updateTotalSize sets both, updateDownloadSize
 * refreshes only the downloaded count, and syncDownloadedSize writes the summed totals back only
 * when they agree.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IDashFileSizeUpdater;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;

/***
 *
 * This class calculates total size and download size for the mpd files, which has DASH live Profile.
 * The sizes are counted in download items rather than bytes. Downloaded content is in a zombie state
 * if the total size and the downloaded size are not the same.
 *
 */

public class DashLiveProfileDownloadFileSizeUpdater implements IDashFileSizeUpdater {

    private PersistentDashDownload                      download;
    private List<PersistentDashOnDemandDownloadItem> downloadItems;

    public DashLiveProfileDownloadFileSizeUpdater( List<PersistentDashOnDemandDownloadItem> downloadItemsInput
            , PersistentDashDownload persistentDownload)
    {
        this.downloadItems = downloadItemsInput;
        this.download = persistentDownload;

        SdkLog.getLogger().log(Level.INFO, " DashLiveProfileDownloadFileSizeUpdater instance is created");

    }

    @Override
    public void updateTotalSize()
    {
        // A null or empty item list resets both sizes to zero, so the download reads as 0 of 0
        // items.
        if (ListUtil.isNotNullOrEmpty(this.downloadItems))
        {
            int downloadedSize = this.download.getRowCountForDownloadedItem();
            // For example, 120 items with 45 rows marked downloaded stores a total of 120 and a
            // downloaded size of 45.
            this.download.setSizes(this.downloadItems.size(), downloadedSize);
            SdkLog.getLogger().log(Level.FINE, " downloadedSize is  " + downloadedSize);
        }
        else
        {
            SdkLog.getLogger().log(Level.FINE, "Setting totalsize/downlaodedsize: 0/0");
            this.download.setSizes(0L, 0L);
        }
    }

    @Override
    public Long updateDownloadSize()
    {
        int rowCountForDownloadedItem = this.download.getRowCountForDownloadedItem();
        this.download.updateDownloadedSize((long) rowCountForDownloadedItem);
        SdkLog.getLogger().log(Level.FINE, " updateDownloadSize size is called rowCount = " + rowCountForDownloadedItem);
        // Returns the same count it stored, so a caller can show progress without another query.
        return Long.valueOf((long)rowCountForDownloadedItem);
    }

    @Override
    public void syncDownloadedSize()
    {
        SdkLog.getLogger().log(Level.FINE, " *********************** File download is completed ***************************** for live profile");
        Long totalSize = this.download.calculateSumOfTotalSize();
        Long totalDownloadedSize = this.download.calculateDownloadedSize();

        // Sizes are written only when both sums exist and match, such as 120 and 120. A null sum,
        // or a mismatch such as 120 against 118, leaves the stored sizes untouched and logs the
        // download as zombie.
        if ((null != totalSize) && (null != totalDownloadedSize) && (totalSize.equals(totalDownloadedSize)))
        {
            SdkLog.getLogger().log(Level.FINE, "updating dash table with totalSize " + totalSize + "totalDownloadedSize " + totalDownloadedSize);
            this.download.setSizes(totalSize, totalDownloadedSize);
            // The fields are also set directly, so the object's in-memory values match those
            // passed to setSizes.
            this.download.downloadedSize = totalDownloadedSize;
            this.download.size = totalSize;

        }
        else
        {
            SdkLog.getLogger()
                    .log(Level.SEVERE, " *********************** Retrieved total size and totalDownloadedSize are not same ***************************** "
                            + "     Downloaded content  is in zombie state , because of inconsistent size " + "totalSize "
                            + totalSize + " totalDownloadedSize " + totalDownloadedSize);
        }

    }
}
