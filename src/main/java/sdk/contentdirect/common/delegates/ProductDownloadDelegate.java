package sdk.contentdirect.common.delegates;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

/**
 * Empty default implementation of the multi download manager listener.
 */
public class ProductDownloadDelegate implements IMultiDownloadManager.IListener {
    /**
     * Called when a download is about to start.
     * @param downloadInfo Information regarding the download.
     */
    @Override
    public void OnDownloadAboutToStart(DownloadedInfo downloadInfo) {

    }

    /**
     * Called when a download is added to the queue.
     * @param downloadInfo Information regarding the download.
     */
    @Override
    public void OnDownloadAddedToQueue(DownloadedInfo downloadInfo) {

    }

    /**
     * Called when a download has completed downloading.
     * @param downloadInfo Information regarding the download that completed.
     */
    @Override
    public void OnDownloadCompleted(DownloadedInfo downloadInfo) {

    }

    /**
     * Called when all downloads are finished.
     */
    @Override
    public void OnDownloadsFinished() {

    }

    /**
     * Called when the current download has been deleted.
     * @param deleteDownloadedProductResponse Information regarding the download that is deleted.
     */
    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse deleteDownloadedProductResponse) {

    }

    /**
     * Called when a download encounters an error while downloading.
     * @param errorResponse Information regarding the download that is errored.
     * @param downloadResponse The exception describing the error.
     */
    @Override
    public void OnDownloadErrored(DownloadedInfo errorResponse, DRMDownloadException downloadResponse) {

    }

    /**
     * Called when a download has paused downloading.
     * @param pausedResponse Information regarding the download that is paused.
     */
    @Override
    public void OnDownloadPaused(DownloadedInfo pausedResponse) {

    }

    /**
     * Called when a download has its download progress updated.
     * @param downloadedInfo Updated download information.
     */
    @Override
    public void OnDownloadProgress(DownloadedInfo downloadedInfo) {

    }

    /**
     * Called when a download has rearranged the downloads.
     * @param orderedDownloads Returns a new order of downloads.
     */
    @Override
    public void OnDownloadRearrangeComplete( DownloadRearrangeResponse orderedDownloads) {

    }

    /**
     * Called when a download has started.
     * @param downloadedInfo Information regarding the download.
     */
    @Override
    public void OnDownloadStarted(DownloadedInfo downloadedInfo) {

    }

    /**
     * Called when a download has been suspended.
     * @param suspendedInfo Information regarding the download that is suspended.
     */
    @Override
    public void OnDownloadSuspended(DownloadedInfo suspendedInfo) {

    }

    /**
     * Called when the downloader interrupt has completed.
     */
    @Override
    public void OnDownloaderInterruptComplete() {

    }
}
