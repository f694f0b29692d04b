package sdk.contentdirect.common.delegates;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

/**
 * Empty default implementation of the downloader listener. Each callback does nothing, so a
 * subclass may override only the events it cares about without handling the rest. Events with no
 * override are dropped silently, so a missing override shows up as no reaction rather than an
 * error.
 */
public class DownloaderListener implements IDownloader.IListener {

    /**
     * Called when a download has suspended.
     * @param oldDownloadedInfo Information about the suspended download.
     */
    @Override
    public void OnDownloadSuspended(DownloadedInfo oldDownloadedInfo) {

    }

    /**
     * Called when a download has completed successfully.
     * @param downloadResult This contains the information about the download.
     */
    @Override
    public void OnDownloadCompleted(DownloaderCompletedResponse downloadResult) {

    }

    /**
     * Called when a download has an error.
     * @param downloadResult This contains the information about the error.
     */
    @Override
    public void OnDownloadErrored(DownloaderErroredResponse downloadResult) {

    }

    /**
     * Called when the progress has changed.
     * @param downloadedInfo This will include the current information about the download progress.
     */
    @Override
    public void OnDownloadProgress(DownloadedInfo downloadedInfo) {

    }

    /**
     * Called when the download has started.
     * @param downloadResult Information about the started download.
     */
    @Override
    public void OnDownloadStarted(DownloaderStartedResponse downloadResult) {

    }

    /**
     * Called when a download has been paused.
     * @param downloadResult Information about the paused download.
     */
    @Override
    public void OnDownloadPaused(DownloaderPausedResponse downloadResult) {

    }

    /**
     * Called when a download has been deleted.
     * @param deleteDownloadResult Information about the deleted download.
     */
    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse deleteDownloadResult) {

    }
}
