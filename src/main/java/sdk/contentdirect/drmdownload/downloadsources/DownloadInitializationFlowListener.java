package sdk.contentdirect.drmdownload.downloadsources;

import com.cd.sdk.lib.models.download.DownloadInitializationFlowResult;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.util.Objects;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlow;

/**
 * Receives callbacks from the download initialization flow and applies them to the queue manager's
 * current download request. Step, completion and error results are handed to the queue manager's
 * handler, so they take effect on that handler's thread and not on the caller's.
 */
public class DownloadInitializationFlowListener implements IDownloadInitializationFlow.IListener {

    private DownloadQueueManager queueManager;

    public DownloadInitializationFlowListener(DownloadQueueManager queueManager) {
        this.queueManager = queueManager;
    }

    @Override
    public void onStep(final String subStatus, final DownloadInitializationFlowResult result) {
        // Inform about the substatus change.
        SdkLog.getLogger().log(Level.FINE, "Step on download: substatus: " + subStatus );
        // A step that reaches the handler after the request has been replaced or removed is
        // dropped by the dbId check inside.
        queueManager.handler.post(new Runnable() {
            @Override
            public void run() {

                // Runs under the queue manager's lock, so the current-request check and the
                // updates to it below see one consistent request.
                synchronized (queueManager) {

                    // Check if our download request is still in the queue.
                    // If it is not in a queue this step message can be ignored.
                    if ((DownloadQueueManager.getCurrentDownloadRequest() != null) && Objects.equals(DownloadQueueManager.getCurrentDownloadRequest().downloadInfo.dbId, result.getDownloadedInfo().dbId)) {

                        // Get download info.
                        DownloadQueueManager.getCurrentDownloadRequest().downloadInfo.ViewContentReference = result.getViewContentReference();

                        // Update download info for substatus.
                        DownloadQueueManager.getCurrentDownloadRequest().downloadInfo.SubStatus = subStatus;

                        // Call listener about download's status change.
                        queueManager.listener.OnDownloadStarted(DownloadQueueManager.getCurrentDownloadRequest().downloadInfo);
                    }
                }
            }
        });


    }

    @Override
    public void onCompleted(final DownloadInitializationFlowResult result) {

        // Finished with initialization of download.
        queueManager.handler.post(new Runnable() {
            @Override
            public void run() {

                // The dbId check matters because a new request may have become current between the
                // post and this run. Starting that request's downloader with this flow's URLs
                // would mix up two downloads.
                synchronized (queueManager) {

                    SdkLog.getLogger().log(Level.FINE, "initialization completed");

                    // Check if the request is still in the queue.
                    if ((DownloadQueueManager.getCurrentDownloadRequest() != null) && Objects.equals(DownloadQueueManager.getCurrentDownloadRequest().downloadInfo.dbId, result.getDownloadedInfo().dbId)) {

                        // Initialization was already completed. Remove it from jobs.
                        queueManager.initializationFlow = null;

                        // Retrieve content urls.
                        DownloadedInfo downloadInfo = DownloadQueueManager.getCurrentDownloadRequest().downloadInfo;
                        // The URLs, flags and paths are all copied before startDownloaderThread,
                        // because the downloader is handed this same request and reads its
                        // downloadInfo.
                        downloadInfo.ContentURL = result.getContentUrl();

                        // Set if drm was encrypted for content.
                        downloadInfo.IsContentProtected = result.isContentProtected();

                        // Set whether the license was acquired.
                        downloadInfo.LicenseAcquired = result.getLicenseAcquired();

                        // Update at download stating content format type.
                        downloadInfo.ContentFormatType = result.getContentFormatType().getValue();

                        // Update at download closed caption path.
                        downloadInfo.ClosedCaptionFilePath = result.getDownloadedInfo().ClosedCaptionFilePath;

                        // Update at download scrubber video path.
                        downloadInfo.ScrubberVideoLocalPath = result.getDownloadedInfo().ScrubberVideoLocalPath;

                        // Update the maximum manifest bit rate.
                        downloadInfo.manifestDownloadMaxBitRate = result.getMaxBitrate();

                        // Now start actual downloading.
                        queueManager.startDownloaderThread(DownloadQueueManager.getCurrentDownloadRequest());
                    }
                    else {
                        // The flow result is discarded, and initializationFlow is left as it was.
                        SdkLog.getLogger().log(Level.WARNING, "Download init flow completed but download was removed from queue");
                    }
                }
            }
        });


    }

    @Override
    public void onCancelled(final DownloadInitializationFlowResult result) {

        // Unlike the other callbacks, this one runs at once on the calling thread and is not
        // posted to the handler. Only the lock orders it with the posted work.
        synchronized (queueManager) {
            // Initialization cancelled. Remove it from init queue.

            SdkLog.getLogger().log(Level.FINE, "initialization cancelled");

            // A cancelled flow sends no listener callback and leaves the current request
            // untouched.
            queueManager.initializationFlow = null;
        }
    }

    @Override
    public void onError(final DownloadInitializationFlowResult result) {
        // Error happened during initialization of download.

        SdkLog.getLogger().log(Level.FINE, "initialization errored");

        // Remove it from init queue.
        queueManager.initializationFlow = null;

        // initializationFlow is cleared right away, outside the lock, while the error report is
        // posted to the handler and reported only if the request is still current.
        queueManager.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (queueManager) {

                    // Check if the request is still in the queue.
                    if ((DownloadQueueManager.getCurrentDownloadRequest() != null) && Objects.equals(DownloadQueueManager.getCurrentDownloadRequest().downloadInfo.dbId, result.getDownloadedInfo().dbId)) {

                        // The listener always receives a DRMDownloadException. A cause of any
                        // other type is wrapped and tagged InitializationException, while an
                        // existing DRMDownloadException keeps its own type.
                        DRMDownloadException ex;
                        if (result.getException() instanceof DRMDownloadException) {
                            ex = (DRMDownloadException) result.getException();
                        }
                        else {
                            ex = new DRMDownloadException(result.getException());
                            ex.exceptionType = Enums.CDDRMDownloadExceptionType.InitializationException;
                        }

                        // The error goes to mListener, a different field from the listener used in
                        // onStep.
                        queueManager.mListener.OnDownloadErrored(new DownloaderErroredResponse(DownloadQueueManager.getCurrentDownloadRequest().downloadInfo, null, ex));
                    }
                    else {
                        SdkLog.getLogger().log(Level.WARNING, "Flow errored but no matching request found in the queue.");
                    }
                }
            }
        });
    }
}
