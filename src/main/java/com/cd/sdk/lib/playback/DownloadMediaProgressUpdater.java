/*
 * Records playback progress of one downloaded item, both in the local download database and on the
 * web service. The constructor loads the download record once by database id. Each update changes
 * that cached record, saves it locally, then copies its fields into an UpdateContentProgress
 * request. sendProgressUpdate sends that request. Stopping forwards only positive positions, and
 * completion resets the saved position to 0 and sets the complete flag.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.Date;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.UpdateContentProgress;

public class DownloadMediaProgressUpdater implements IMediaProgressUpdater {
    private static final String TAG = "DownloadMediaProgressUpdater";
    DownloadedInfo downloadedInfo;
    DownloadDataProvider downloadDataProvider;
    Context context;
    /**
     * One response delegate is built in the constructor and reused for every request this instance
     * sends.
     */
    private JsonClientDelegate<UpdateContentProgress.Response> progressDelegate;

    public DownloadMediaProgressUpdater(Context context, int dbId) {
        // The application context is passed so the singleton provider does not hold on to a
        // short-lived context.
        downloadDataProvider = DownloadDataProvider.getInstance(context.getApplicationContext());
        downloadedInfo = downloadDataProvider.getDownloadByDbId(dbId);
        this.context = context;
        progressDelegate = new JsonClientDelegate<>(context);
    }

    @Override
    public void updateContentProgress(long progressSeconds) {
        UpdateContentProgress.Request progressRequest = UpdateContentProgress.createEmptyRequest();
        SdkLog.getLogger().log(Level.FINE, "Updated downloaded content progress for product: " + downloadedInfo.ProductName +
                " progress seconds: " + progressSeconds);
        // The chained assignment narrows the long to int once and stores it in both the record and
        // the request. For example, 125 seconds is saved as PlaybackProgress 125 and sent as
        // ProgressSeconds 125.
        int progressSec = downloadedInfo.PlaybackProgress = (int) progressSeconds;
        // Any progress update clears the complete flag, so resuming a finished item marks it
        // unfinished again.
        downloadedInfo.ViewingComplete = false;
        downloadedInfo.ContentProgressDate = new Date();
        // The local save happens before the service call, so the database keeps the new position
        // even if sending fails.
        downloadDataProvider.updateDownload(downloadedInfo);
        progressRequest.ProgressSeconds = progressSec;
        progressRequest.ProductId = downloadedInfo.ProductId;
        progressRequest.ViewingComplete = downloadedInfo.ViewingComplete;
        progressRequest.PricingPlanId = downloadedInfo.EntitledPricingPlanId;

        sendProgressUpdate(progressRequest);
    }

    @Override
    public void contentStopped(Integer progressSeconds) {
        // A null, zero or negative position sends nothing. For example, stopping at 0 seconds
        // leaves both the record and the server unchanged.
        if (progressSeconds != null && progressSeconds > 0) {
            updateContentProgress(progressSeconds);
        }
    }

    @Override
    public void contentViewingComplete() {
        UpdateContentProgress.Request progressRequest = UpdateContentProgress.createEmptyRequest();
        SdkLog.getLogger().log(Level.FINE, "Updated to viewing completed");
        // The stored position goes back to 0 so that the next playback starts from the beginning.
        // ProgressSeconds is not set on this request.
        downloadedInfo.PlaybackProgress = 0;
        downloadedInfo.ViewingComplete = true;
        downloadedInfo.ContentProgressDate = new Date();
        downloadDataProvider.updateDownload(downloadedInfo);
        progressRequest.ProductId = downloadedInfo.ProductId;
        progressRequest.ViewingComplete = downloadedInfo.ViewingComplete;
        progressRequest.PricingPlanId = downloadedInfo.EntitledPricingPlanId;

        sendProgressUpdate(progressRequest);
    }

    /**
     * Exceptions thrown while starting the call are logged at SEVERE and not rethrown. The service
     * reply goes to progressDelegate.
     */
    private void sendProgressUpdate(UpdateContentProgress.Request progressRequest) {
        try {
            CDWebServiceClient.getInstance(context).UpdateContentProgress(progressRequest, progressDelegate);
            SdkLog.getLogger().log(Level.FINE, "Updated subscriber content progress for product: " + progressRequest.ProductId +
                    " plan: " + progressRequest.PricingPlanId + " progress seconds: " + progressRequest.ProgressSeconds);
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to update subscriber content progress for product: " + progressRequest.ProductId +
                    " plan: " + progressRequest.PricingPlanId + " error: ", ex);
        }
    }
}
