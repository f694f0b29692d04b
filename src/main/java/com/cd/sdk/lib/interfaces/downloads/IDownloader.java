/*
 * Contract for a single download task. Because it is a Runnable, it can be handed to a thread or
 * executor, and it reports its lifecycle to an IListener. Pause and delete each come in a
 * no-argument form and in a form that carries a request object.
 */
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderDeleteRequest;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPauseRequest;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

public interface IDownloader extends Runnable {

    void pauseDownload();

    void pauseDownload(DownloaderPauseRequest request);

    void deleteDownload();

    void deleteDownload(DownloaderDeleteRequest request);

    /**
     * Receives start, progress, pause, suspend, error, completion and deletion events. Progress
     * and suspension pass the download record itself rather than a response wrapper.
     */
    public interface IListener {
        void OnDownloadStarted(DownloaderStartedResponse response);

        void OnDownloadCompleted(DownloaderCompletedResponse response);

        void OnDownloadErrored(DownloaderErroredResponse response);

        void OnDownloadDeleted(DeleteDownloadedProductResponse response);

        void OnDownloadPaused(DownloaderPausedResponse response);

        void OnDownloadProgress(DownloadedInfo download);

        void OnDownloadSuspended(DownloadedInfo download);

    }
}
