/*
 * Downloads a BIF preview-image file from a URL into the local path that the preview image store
 * gives. It runs either on a new minimum-priority thread (loadAsync) or on the calling thread
 * (load). download prepares the store and asks for the remote size. It then runs a blocking
 * single-connection download that reports progress back to this object as its listener. Subclasses
 * hook in through onBeforeDownloadStart, onDownloadCompleted and onDownloadedBytesUpdated.
 * Completion reaches the init args' listener on the downloading thread, while errors are posted to
 * the handler when one is given.
 */
package com.cd.sdk.lib.playback.bif;

import android.os.Handler;

import com.cd.sdk.lib.interfaces.ICancelable;

import java.net.URL;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.file.FileUtility;
import sdk.contentdirect.common.file.SingleConnectionFileDownloader;
import sdk.contentdirect.common.threading.CancellableAsyncOperation;
import sdk.contentdirect.common.throttle.MethodCallThrottle;

public class AscBifDownloader extends CancellableAsyncOperation implements ICancelable, SingleConnectionFileDownloader.Listener {
    protected final AscBifDownloaderInitArgs mInitArgs;
    /**
     * The task that loadAsync hands to its background thread; it just runs download.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            download();
        }
    };
    private SingleConnectionFileDownloader fileDownloader;

    /**
     * Returns at once with the downloader, so the caller can cancel it while the download and its
     * completion callback run on the new thread.
     */
    public static AscBifDownloader loadAsync(AscBifDownloaderInitArgs mInitArgs, boolean includeParser) {
        AscBifDownloader downloader = createDownloader(mInitArgs, includeParser);

        Thread t = new Thread(downloader.downloadTask);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();

        return downloader;
    }

    private static AscBifDownloader createDownloader(AscBifDownloaderInitArgs mInitArgs, boolean includeParser) {
        AscBifDownloader downloader;
        // includeParser picks the subclass that also builds a parser from the file while its bytes
        // arrive.
        if (includeParser) {
            downloader = new AscBifDownloaderAndParser(mInitArgs);
        } else {
            downloader = new AscBifDownloader(mInitArgs);
        }
        return downloader;
    }

    /**
     * Blocks the caller until the download finishes or fails.
     */
    public static AscBifDownloader load(AscBifDownloaderInitArgs mInitArgs, boolean includeParser) {
        AscBifDownloader downloader = createDownloader(mInitArgs, includeParser);

        downloader.download();

        return downloader;
    }

    protected AscBifDownloader(AscBifDownloaderInitArgs initArgs) {
        mInitArgs = initArgs;
    }

    private void download() {
        // Both flags are reset on every run, so a downloader cancelled earlier is marked not
        // cancelled again when download starts over.
        setDoingWork(true);
        setIsCancelled(false);

        try {
            // Store initialization comes before the size lookup and path lookup; StreamingBifStore
            // deletes its cached file here when the URL differs from the last one loaded.
            mInitArgs.previewImageStore.initialize(mInitArgs.url);

            long fileSize = FileUtility.getSizeInBytes(new URL(mInitArgs.url));
            SdkLog.getLogger().log(Level.FINE, "filesize: " + fileSize);
            // Passes this object as the listener, so progress arrives in onDownloadedBytesUpdated,
            // together with the expected size taken from the remote file.
            SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest req = new SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest(mInitArgs.url, mInitArgs.previewImageStore.getLocalPath(mInitArgs.url), this, fileSize, new MethodCallThrottle(1000));

            fileDownloader = new SingleConnectionFileDownloader();
            // Runs after the downloader exists but before any bytes are fetched, so a subclass can
            // use a partial file already on disk.
            onBeforeDownloadStart();
            SdkLog.getLogger().log(Level.INFO, "Starting download of bif");
            fileDownloader.downloadFileSync(req);
            SdkLog.getLogger().log(Level.INFO, "Download completed of bif");

            // Runs on the downloading thread and is not posted to the handler, unlike errors.
            onDownloadCompleted();
        } catch (Exception ex) {
            // Any exception from the store, the size lookup or the download ends here, and
            // onDownloadCompleted is then skipped.
            notifyError(ex);
        }
    }

    protected void onDownloadCompleted() {
        mInitArgs.listener.onDownloadComplete();
    }

    protected void onBeforeDownloadStart() {
    }

    private void notifyError(final Exception e) {
        Runnable notifyErrorTask = new Runnable() {

            @Override
            public void run() {
                SdkLog.getLogger().log(Level.SEVERE, "Error downloading bif", e);
                mInitArgs.listener.onError();
            }
        };

        // Without a handler, onError runs on whichever thread the failure happened on.
        if (mInitArgs.handler != null) {
            mInitArgs.handler.post(notifyErrorTask);
        } else {
            notifyErrorTask.run();
        }
    }

    @Override
    public boolean isCancelled() {
        return getIsCancelled();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void cancel() {
        // Only sets the flag that isCancelled reports.
        setIsCancelled(true);
    }

    @Override
    public void onDownloadedBytesUpdated(Long totalBytesDownloaded) {
        // do nothing by default
    }
}
