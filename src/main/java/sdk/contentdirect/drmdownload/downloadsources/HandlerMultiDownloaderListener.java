/*
 * Wraps another IDownloader.IListener so that each of its seven callbacks is reposted as a
 * Runnable to the given Handler, which later calls the same method on the wrapped listener with
 * the same argument. Each callback returns to its caller at once, before the wrapped listener has
 * run. Callbacks reach the wrapped listener in the order they were posted. The argument is
 * captured by reference, not copied, so changes the caller makes to it after posting are visible
 * when the listener finally runs.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

/**
 * Listener wrapper for IDownloader.IListener which ensures that any method will be run
 * on the handler's thread.
 */

public class HandlerMultiDownloaderListener implements IDownloader.IListener {

    /**
     * Decides the thread on which the wrapped listener runs; every callback goes through its post.
     */
    private final Handler handler;
    /**
     * Receives every callback, but only after the handler dequeues it, never on the thread that
     * called this wrapper.
     */
    private final IDownloader.IListener listener;

    public HandlerMultiDownloaderListener(Handler handler, IDownloader.IListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void OnDownloadStarted(final DownloaderStartedResponse response) {
        // post only queues the Runnable, so the caller keeps running while the started response
        // waits for the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadStarted(response);
            }
        });
    }

    @Override
    public void OnDownloadProgress(final DownloadedInfo downloadedInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadProgress(downloadedInfo);
            }
        });
    }

    @Override
    public void OnDownloadPaused(final DownloaderPausedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadPaused(response);
            }
        });
    }

    @Override
    public void OnDownloadCompleted(final DownloaderCompletedResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadCompleted(response);
            }
        });
    }

    @Override
    public void OnDownloadErrored(final DownloaderErroredResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadErrored(response);
            }
        });
    }

    @Override
    public void OnDownloadDeleted(final DeleteDownloadedProductResponse response) {
        // Delete responses use the same queue, so they cannot overtake progress or completion
        // callbacks posted earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadDeleted(response);
            }
        });
    }

    @Override
    public void OnDownloadSuspended(final DownloadedInfo downloadedInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadSuspended(downloadedInfo);
            }
        });
    }
}
