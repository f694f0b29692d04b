package sdk.contentdirect.common.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * Receives download status broadcasts and routes them to an IListener, optionally filtered to a
 * single download.
 */
public class DownloadStatusBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = DownloadStatusBroadcastReceiver.class.getSimpleName();
    /**
     * Extra key under which every handled broadcast carries its Parcelable payload.
     */
    public static final String INTENT_ARG_DOWNLOAD_STATUS_MESSAGE = "__DOWNLOAD_STATUS_MESSAGE";
    public static final String INTENT_DOWNLOAD_STATUS_UPDATE = "intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE";
    public static final String INTENT_DOWNLOADER_STATUS_UPDATE = "intent.contentdirect.shared.service.DownloaderService.DOWNLOADER_STATUS_UPDATE";

    private IListener listener;
    private DownloadedInfo downloadedInfo;

    /**
     * With a DownloadedInfo given, only status messages for that download reach the listener.
     */
    public DownloadStatusBroadcastReceiver(Context context, IListener listener, DownloadedInfo downloadedInfo) {
        this(context, listener);
        this.downloadedInfo = downloadedInfo;
    }

    public DownloadStatusBroadcastReceiver(Context context, IListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLog.getLogger().log(Level.FINEST, "DownloadStatusBroadcastReceiver action received: " + intent.getAction());

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Actions are compared ignoring case.
        if (action.equalsIgnoreCase(INTENT_DOWNLOAD_STATUS_UPDATE)) {
            Parcelable parcel = intent.getParcelableExtra(INTENT_ARG_DOWNLOAD_STATUS_MESSAGE);
            SdkLog.getLogger().log(Level.FINEST, "Processing action for broadcast message: " + parcel);

            // Only full status messages are filtered by download; delete status updates always go
            // to the listener.
            if (parcel instanceof DownloadStatusBroadcastMessage) {
                DownloadStatusBroadcastMessage message = (DownloadStatusBroadcastMessage) parcel;

                if (matchesDownloadedInfo(message)) {
                    SdkLog.getLogger().log(Level.FINEST, "Entitlement validation successful...");
                    this.dispatchStatusMessage(message);
                }
            } else if(parcel instanceof DownloadUpdateStatusBroadcastMessage) {
                DownloadUpdateStatusBroadcastMessage message = (DownloadUpdateStatusBroadcastMessage) parcel;
                listener.onDownloadDeleteStatusUpdated(message);
            }
        } else if (action.equalsIgnoreCase(INTENT_DOWNLOADER_STATUS_UPDATE)) {
            Parcelable parcel = intent.getParcelableExtra(INTENT_ARG_DOWNLOAD_STATUS_MESSAGE);
            if(parcel instanceof DownloadRearrangeResponse) {
                listener.onDownloadsRearranged((DownloadRearrangeResponse) parcel);
            }
            else
            {
                // Any payload that is not a rearrange response is cast directly, so a different
                // Parcelable type throws ClassCastException.
                listener.OnDownloaderInterruptCompleted((DownloadStatusBroadcastMessage) parcel);
            }
        } else {
            SdkLog.getLogger().log(Level.WARNING, "DownloadStatusBroadcastReceiver invalid action received: " + action);
        }
    }

    /**
     * Calls the listener method matching the status; statuses without a case are only logged.
     */
    private void dispatchStatusMessage(DownloadStatusBroadcastMessage message) {
        Enums.CDDLStatus cddlStatus = message.getCDDLStatus();
        SdkLog.getLogger().log(Level.FINEST, "processStatusMessageAction for : " + cddlStatus.name() );
        switch (cddlStatus) {
            case CDDLStatusDownloadQueued:
                listener.OnDownloadAddedToQueue(message);
                break;
            case CDDLStatusDownloadStarted:
                listener.OnDownloadStarted(message);
                break;
            case CDDLStatusDownloadPaused:
                listener.OnDownloadPaused(message);
                break;
            case CDDLStatusDownloadSuspended:
                listener.OnDownloadSuspended(message);
                break;
            case CDDLStatusDownloadComplete:
                listener.OnDownloadCompleted(message);
                break;
            case CDDLStatusDownloadErrored:
                listener.OnDownloadErrored(message);
                break;
            case CDDLStatusDownloadDeleted:
                listener.OnDownloadDeleted(message);
                break;
            case CDDLStatusDownloading:
                listener.OnDownloadProgress(message);
                break;
            default:
                SdkLog.getLogger().log(Level.WARNING, "Unmatched state, Not calling any delegates :" + message);
                break;
        }
    }

    /**
     * Returns true when the message belongs to the tracked download.
     */
    private boolean matchesDownloadedInfo(DownloadStatusBroadcastMessage message) {

        // Without a DownloadedInfo every message matches
        if (this.downloadedInfo == null) {
            return true;
        }

        // The first message received for the same product fixes the id for this receiver, and
        // later messages must carry the same id.
        if (this.downloadedInfo.dbId == null && isSameProduct(message)) {
            // Associate this instance to download message, so next status updates get matched
            this.downloadedInfo.dbId = message.getDownloadedInfoId();
        }

        return this.downloadedInfo.dbId != null && this.downloadedInfo.dbId.equals(message.getDownloadedInfoId());
    }

    /**
     * Matches the product through DownloadedInfo.equals: by product id, else by external id.
     */
    private boolean isSameProduct(DownloadStatusBroadcastMessage message) {
        DownloadedInfo sent = new DownloadedInfo();
        sent.ProductId = message.getDownloadedProductId();
        sent.ProductExternalId = message.getProductExternalId();
        return this.downloadedInfo.equals(sent);
    }

    public interface IListener {
        void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage message);
        void OnDownloadStarted(DownloadStatusBroadcastMessage message);
        void OnDownloadPaused(DownloadStatusBroadcastMessage message);
        void OnDownloadSuspended(DownloadStatusBroadcastMessage message);
        void OnDownloadCompleted(DownloadStatusBroadcastMessage message);
        void OnDownloadErrored(DownloadStatusBroadcastMessage message);
        void OnDownloadDeleted(DownloadStatusBroadcastMessage message);
        void OnDownloadProgress(DownloadStatusBroadcastMessage message);
        void onDownloadDeleteStatusUpdated(DownloadUpdateStatusBroadcastMessage message);
        void OnDownloaderInterruptCompleted(DownloadStatusBroadcastMessage message);
        void onDownloadsRearranged(DownloadRearrangeResponse message);
    }

    /**
     * Listener with empty bodies, so callers override only the callbacks they need.
     */
    public static class DownloadStatusDelegate implements IListener {

        public DownloadStatusDelegate() {
        }

        @Override
        public void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadStarted(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadPaused(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadSuspended(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadCompleted(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadErrored(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadDeleted(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloadProgress(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void onDownloadDeleteStatusUpdated(DownloadUpdateStatusBroadcastMessage message) {
        }

        @Override
        public void OnDownloaderInterruptCompleted(DownloadStatusBroadcastMessage message) {
        }

        @Override
        public void onDownloadsRearranged(DownloadRearrangeResponse message) {
        }
    }
}
