/*
 * Coordinates a queue of downloads. It is set up from a request that rebuilds the queue, and the
 * downloader as a whole is then started, suspended or interrupted. Single items are started,
 * paused, resumed, deleted or reordered. Most operations return nothing, and their outcomes flow
 * back through the nested IListener.
 */
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.RecreateDownloadQueueRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

import java.util.List;

public interface IMultiDownloadManager {
    /**
     * Events for the whole queue. OnDownloadsFinished and OnDownloaderInterruptComplete carry no
     * item, unlike the per-download callbacks.
     */
    public interface IListener {
        void OnDownloadPaused(DownloadedInfo pausedDownload);

        void OnDownloadSuspended(DownloadedInfo resumedDownload);

        void OnDownloadStarted(DownloadedInfo startedDownload);

        void OnDownloadAboutToStart(DownloadedInfo startingDownload);

        void OnDownloadCompleted(DownloadedInfo completedDownload);

        void OnDownloadAddedToQueue(DownloadedInfo queuedDownload);

        void OnDownloadErrored(DownloadedInfo erroredDownload, DRMDownloadException e);

        void OnDownloadsFinished();

        void OnDownloadDeleted(DeleteDownloadedProductResponse response);

        void OnDownloadProgress(DownloadedInfo download);

        void OnDownloadRearrangeComplete(DownloadRearrangeResponse response);

        void OnDownloaderInterruptComplete();
    }

    void initializeDownloader(RecreateDownloadQueueRequest request);

    boolean pauseDownload(PauseDownloadRequest request);

    boolean suspendDownloader();

    void startDownloader();

    void interruptDownloader();

    void startDownload(StartDownloadRequest request);

    int getQueueSize();

    /**
     * Returns a boxed Boolean, so the type admits null as well as true and false.
     */
    Boolean isDownloadActive();

    void deleteDownloadedProduct(DeleteDownloadedProductRequest request);

    void resumeDownload(DownloadedInfo download);

    /**
     * Returns nothing. The listener's OnDownloadRearrangeComplete is the callback that carries a
     * DownloadRearrangeResponse.
     */
    void rearrangeDownloads(List<DownloadedInfo> newQueueConfig, int lastDownloadListVersion);

    void setUseCellularData(boolean useCellularData);

    int getQueuedItemCount();
}
