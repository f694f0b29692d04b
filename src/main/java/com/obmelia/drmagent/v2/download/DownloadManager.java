package com.obmelia.drmagent.v2.download;

import com.obmelia.drmagent.v2.DRMCacheInfo;
import com.obmelia.drmagent.v2.DRMCacheState;
import com.obmelia.drmagent.v2.DRMCacheStatus;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.DRMScheme;

import java.net.URI;
import java.util.List;
import java.util.UUID;

/**
 * Entry point to the download/offline features.
 */
public interface DownloadManager
{
    /**
     * A downloading-rate value passed to {@link #setMaxBitrate(UUID, long)} that indicates that there is no maximum download bitrate.
     */
    long UNLIMITED_BITRATE = Long.MAX_VALUE;

    /**
     * Cancel a download operation.
     * @param downloadId the unique identifier of the download action to cancel.
     * @return <code>true</code> if a download action using the downloadId argument was found and cancelled. <code>false</code> otherwise.
     */
    public boolean cancelDownload(final UUID downloadId);

    /**
     * Clear the cached data of the specified content on the device.
     * @param uri the {@link URI} of the DRM content to be cleared.
     * @return <code>true</code> If the content was successfully deleted from the cache
     */
    public boolean clearCachedData(final URI uri);

    /**
     * Cancel all pending downloads.
     */
    public int cancelAllPendingDownloads();

    /**
     * Retrieve the current DRMContent objects that are being downloaded.
     * @return the current list of ongoing downloads.
     */
    public List<DRMContent> retrieveDownloadingDRMContent();

    /**
     * Retrieve the {@link DRMCacheInfo} for the downloaded content.
     */
    public List<DRMCacheInfo> retrieveDRMCacheInfo();

    /**
     * Retrieve the {@link DRMCacheInfo} for a specific downloaded content.
     */
    public DRMCacheInfo retrieveDRMCacheInfo(final URI uri);


    /**
     * Retrieve the {@link DRMCacheStatus} of the cache.
     */
    public DRMCacheStatus retrieveDRMCacheStatus();

    /**
     * Set the maximum bitrate to use when fetching the media data.
     * If the newMaxBitRate is UNLIMITED_BITRATE then no maximum is applied.
     *
     * @param newMaxBitRate The new maximum bitrate.
     * @param downloadId The downloadId of the DRM content object to configure.
     */
    public void setMaxBitrate(final UUID downloadId, final long newMaxBitRate);

    /**
     * Returns a {@link DRMCacheState} value indicating the cache state of the media.
     */
    public DRMCacheState getCacheState(final URI uri);

    /**
     * Start downloading the {@link DRMContent}.
     * @param contentObject the initialized DRMContent to download.
     * @return A unique identifier for this download.
     */
    public UUID download(final DRMContent contentObject);

    /**
     * Add a global download event listener.
     * @param listener the listener to add.
     */
    public boolean addGlobalDownloadEventListener(final DownloadEventListener listener);

    /**
     * Remove a global download event listener.
     * @param listener the listener to remove.
     */
    public boolean removeGlobalDownloadEventListener(final DownloadEventListener listener);

    /**
     * Load DRMContent for download.
     * @param uri A {@link URI} to the media.
     * @param drmContentFormat A {@link DRMContentFormat} for the media.
     * @param drmScheme A {@link DRMScheme} for the media.
     * @return A {@link DRMContent}.
     */
    public DRMContent loadDRMContentForDownload(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme);

    /**
     * A listener for download events.
     */
    public static interface DownloadEventListener
    {
        /**
         * Notifies that the downloading of this content has started.
         */
        public void started(final DRMContent content, final int downloadId, final int cachedPreviously, final int completedSegments);

        /**
         * Notifies that a segment has been downloaded.
         */
        public void segmentDownloaded(final DRMContent content, final int downloadId, final int cacheUpdate, final int totalSegments, final int segmentsRemaining);

        /**
         * Notifies that the downloading of this content has completed.
         */
        public void complete(final DRMContent content, final int downloadId, final int cacheUpdate );

        /**
         * Notifies that the downloading of this content has stopped.
         */
        public void stopped(final DRMContent contentObject, final int downloadId, final int cacheUpdate, final int segmentsRemaining);


        /**
         * Notification of a download error.
         */
        public void error(final DRMContent content, final DRMError error);
    }


}
