/*
 * Connects an Android download service to a multi-download queue manager. Intents passed to
 * onStartCommand are posted to a background HandlerThread, where their extras are decoded: the
 * action, JSON download records, the group id and the rearrange index. Each is then dispatched as
 * a start, pause, resume, delete, rearrange, interrupt or restart request. The controller passes
 * itself to DownloadQueueManager.initialize and receives events through its
 * ProductDownloadDelegate overrides, which update stored records, stamp a last-refresh time in
 * shared preferences and route status intents and notifications through the view. A connectivity
 * receiver registered in the constructor feeds a QueueSuspender, and
 * checkNetworkAndStartDownloader chooses between suspending and starting the queue from Wi-Fi,
 * data and the cellular setting; cleanup unregisters that receiver.
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import cd.sdk.interfaces.IDependencyContainer;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.delegates.ProductDownloadDelegate;
import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.common.utilities.DataConnectionManager;
import sdk.contentdirect.common.utilities.QueueSuspender;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.DownloadQueueDataProvider;
import sdk.contentdirect.db.helper.DownloadDbHelper;
import sdk.contentdirect.db.message.UpdateDownloadStatusExecutorResult;
import sdk.contentdirect.db.persistentmodels.PersistentUpdateDownloadStatus;
import sdk.contentdirect.drmdownload.downloadsources.DownloadQueueManager;
import sdk.contentdirect.drmdownload.downloadsources.UpdateDownloadStatusHelper;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlowFactory;
import sdk.contentdirect.drmdownload.interfaces.IDownloadSdkDependencyContainer;
import sdk.contentdirect.productstore.ProductStoreClient;

/**
 * Extends ProductDownloadDelegate so that the queue manager it initializes can call the On...
 * overrides below, and all user-facing output goes through the IDownloaderView given to the
 * constructor.
 */
public class DownloaderController extends ProductDownloadDelegate {
    /**
     * Static, so controller instances share one worker thread and one Handler. A constructor
     * creates a new one when the existing thread belongs to an earlier controller. Threads are
     * never stopped here.
     */
    private static DownloadProcessThread processThread;

    /**
     * Used for receiver registration, the database providers, preferences and starting the status
     * update service; cleanup needs it to unregister the connectivity receiver.
     */
    private Context context;
    /**
     * Receives every notification update and every status intent; the controller does not
     * broadcast through the context itself.
     */
    private IDownloaderView view;
    /**
     * Manager returned by DownloadQueueManager.initialize; rearrange and interrupt reach the
     * manager through DownloadQueueManager.getInitializedInstance() instead of this field.
     */
    private IMultiDownloadManager downloadManager;

    /**
     * Connectivity receiver registered in the constructor; cleanup sets it to null, so a second
     * cleanup call skips the unregister.
     */
    private DataConnectionManager connectionManager;
    /**
     * Suspends or resumes the queue on connectivity and settings changes; seeded with the stored
     * app setting at construction and updated by every Initialize call.
     */
    private QueueSuspender queueSuspender;
    /**
     * Cellular permission last passed to Initialize; false until the first intent is processed,
     * and read by checkNetworkAndStartDownloader and the settings-change branch.
     */
    private boolean useCellularData;

    /**
     * Set by reinitializeQueue after its first run that gets past the database reads, so later
     * RESTART or INTERRUPT requests do not rebuild the queue again.
     */
    public boolean mIsInitialized;
    /**
     * Written by each INTERRUPT request and read in OnDownloaderInterruptComplete to decide
     * whether every stored download is silently deleted.
     */
    private boolean deleteAllOnInterrupt;

    /**
     * Filled lazily by getInitializationFlowFactory, which the constructor calls before
     * DownloadQueueManager.initialize.
     */
    private IDownloadInitializationFlowFactory initFlowFactory;

    /**
     * Interface that must be implemented by any View utilizing the DownloadController.
     */
    public interface IDownloaderView {
        void updateDownloadingNotificationStatus(DownloadedInfo item);

        /**
         * Receives the manager's queued item count after a download is added, started, or removed
         * from the queue.
         */
        void updateDownloadingNotificationQueuedStatus(int totalQueued);

        void cancelDownloadingNotification();

        void showNetworkConnectionError();

        /**
         * Called when the queue finishes, when reinitialization finds no stored downloads, and
         * after an interrupt completes.
         */
        void onDownloadQueueEmpty();

        /**
         * Every status intent the controller builds, per-download or downloader-wide, is handed
         * here for sending.
         */
        void sendStatusBroadcast(Intent intent);

        /**
         * Called only after an interrupt that asked for all downloads to be deleted.
         */
        void cancelAllDownloadNotifications();

        void createDownloadingNotificationStatus(DownloadedInfo item, int totalQueued);

        void showDownloadCompleteNotification(DownloadedInfo downloadedItem);

        /**
         * Called only for downloads whose status is errored, after their silent delete was
         * requested.
         */
        void onDownloadError(DownloadedInfo item, DRMDownloadException ex);
    }

    public DownloaderController(IDownloaderView view, Context context) {
        this.view = view;
        this.context = context;

        // The controller under construction cannot be the enclosing instance of a thread made
        // earlier, so any existing thread is replaced, and posted intents then run against this
        // controller's Initialize and fields.
        if (processThread == null || !processThread.isOwnedBy(this)) {
            SdkLog.getLogger().log(Level.FINE, "Initializing download thread");
            processThread = new DownloadProcessThread();
        }

        SdkLog.getLogger().log(Level.FINEST, "Initializing Downloader Queue");
        // The worker thread's Handler and the flow factory must exist before the queue manager is
        // initialized, and this controller is passed in as the delegate that receives its
        // callbacks.
        downloadManager = DownloadQueueManager.initialize(this, this.context, processThread.getHandler(),
                getInitializationFlowFactory(), DownloadDataProvider.getInstance(this.context),
                DownloadQueueDataProvider.getInstance(this.context, DownloadDataProvider.getInstance(this.context)));

        // The suspender gets the stored cellular setting now because useCellularData stays false
        // until Initialize runs for the first intent.
        queueSuspender = new QueueSuspender(downloadManager,
                DownloadSdkDependencyProvider.getInstance(this.context).getDownloadAppSettings().canDownloadOverData());
        connectionManager = new DataConnectionManager(queueSuspender);

        SdkLog.getLogger().log(Level.FINE, "Registering data connection manager");
        // The receiver stays registered until cleanup runs, so whoever owns the controller has to
        // call cleanup when done with it.
        this.context.registerReceiver(connectionManager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void cleanup() {
        // Only unregisters the connectivity receiver; the worker thread and the queue manager are
        // left untouched.
        SdkLog.getLogger().log(Level.FINE, "Cleanup");
        if (connectionManager != null && context != null) {
            SdkLog.getLogger().log(Level.FINE, "Unregistering data connection manager");
            context.unregisterReceiver(connectionManager);
            connectionManager = null;
        }
    }

    @Override
    public void OnDownloadsFinished() {
        // Called when the manager's queue has run out; the in-progress notification is cleared
        // before the view hears that the queue is empty.
        SdkLog.getLogger().log(Level.FINE, "onDownloadQueueFinished");
        view.cancelDownloadingNotification();
        view.onDownloadQueueEmpty();
    }

    /**
     * Initializes the download controller's configurations
     *
     * @param maxDownloadBitrate      Maximum download bit rate allowed
     * @param deviceCanDownloadVideos Whether downloading over cellular data is allowed
     * @param sdCardPath              Path to the SD Card
     * @param useSdCard               Whether to use the SD Card to store downloads
     */
    public void Initialize(Integer maxDownloadBitrate, boolean deviceCanDownloadVideos, String sdCardPath,
                           boolean useSdCard) {
        SdkLog.getLogger().log(Level.FINE, "initializing controller");
        // The cellular flag is stored for checkNetworkAndStartDownloader and pushed to both the
        // queue manager and the suspender; processIntent calls this before every action, so a
        // changed app setting takes effect on the next intent.
        useCellularData = deviceCanDownloadVideos;

        downloadManager.setUseCellularData(useCellularData);
        queueSuspender.setCanDownloadOverData(useCellularData);
    }

    private IDownloadInitializationFlowFactory getInitializationFlowFactory() {
        // Loads the factory from DownloadSdkDependencyProvider on the first call and returns the
        // cached instance after that.
        if (initFlowFactory == null) {
            CDLog.getLogger().log(Level.FINE, "Loading download factory");
            initFlowFactory = DownloadSdkDependencyProvider.getInstance(context).getDownloadInitializationFlowFactory();
        }

        return initFlowFactory;
    }

    public void onDestroy() {
        // Only logs: items still in the queue are reported with their count, and no stored status
        // is changed here.
        SdkLog.getLogger().log(Level.FINE, "Destroying Downloader Service...");

        if (downloadManager.getQueueSize() > 0) {
            SdkLog.getLogger().log(Level.WARNING,
                    "Still " + downloadManager.getQueueSize() + " remaining in the queue.  Performing status cleanup...");
        }
    }

    public void onStartCommand(Intent downloadIntent) {
        SdkLog.getLogger().log(Level.FINE, "Staring download service");
        // Returns at once; the intent is posted to the worker thread's Handler and handled there
        // in posting order.
        processThread.processIntent(downloadIntent);
    }

    /**
     * Request rearrange of downloads at specified index
     *
     * @param downloadsList List of DownloadedInfo objects to rearrange
     * @param index Target position in the queue
     */
    private void requestRearrange(List<DownloadedInfo> downloadsList, int index) {
        // Rejects a null or empty list and any negative index; index 0 is accepted and is also
        // what processIntent passes when the intent has no index extra.
        if (downloadsList == null || downloadsList.size() == 0) {
            SdkLog.getLogger().log(Level.WARNING, "Invalid rearrange request. No downloads to rearrange");
            return;
        } else if (index < 0) {
            SdkLog.getLogger().log(Level.WARNING, "Invalid rearrange request. Position has to be greater than -1");
            return;
        }

        SdkLog.getLogger().log(Level.FINE, "Download rearrange request received. Number of downloads: " +
                downloadsList.size(), ": to position: " + index);

        DownloadQueueManager.getInitializedInstance().rearrangeDownloads(downloadsList, index);
    }

    /**
     * Resume download
     * @param downloadInfo DownloadedInfo object to resume
     */
    private void resumeDownload(DownloadedInfo downloadInfo) {
        if (downloadInfo == null || downloadInfo.dbId == null) {
            SdkLog.getLogger().log(Level.WARNING, "Cannot resume downlaod without dbId");
            return;
        }

        // The stored record for the dbId is passed on rather than the intent's copy, so the
        // manager works from the file path and byte counts that updateDownloadProgress persisted.
        DownloadedInfo persistedInfo =
                DownloadDataProvider.getInstance(context).getDownloadByDbId(downloadInfo.dbId);

        downloadManager.resumeDownload(persistedInfo);
    }

    private void interruptDownloader2(boolean canDeleteAll) {
        // Stored before the interrupt starts because OnDownloaderInterruptComplete reads it
        // afterwards to decide on deleting everything.
        deleteAllOnInterrupt = canDeleteAll;

        // With an initialized queue manager the interrupt goes there; otherwise the queue is
        // rebuilt without starting downloads, interrupted, and the completion handler is called
        // directly from here.
        if (DownloadQueueManager.getInitializedInstance() != null) {
            SdkLog.getLogger().log(Level.FINE, "Interrupting queue manager");
            DownloadQueueManager.getInitializedInstance().interruptDownloader();
        } else {
            SdkLog.getLogger().log(Level.FINE, "Interrupting downloads the long");
            interruptAllDownloads();
            OnDownloaderInterruptComplete();
        }
    }

    /**
     * Interrupt downloads, reinitializing the queue first
     */
    private void interruptAllDownloads() {
        SdkLog.getLogger().log(Level.FINE, "Interrupt downloads request received");

        // Rebuilds the queue from stored downloads without starting the downloader; if this
        // controller already initialized the queue, the call only logs a warning.
        reinitializeQueue(false);

        DownloadQueueManager.getInitializedInstance().interruptDownloader();
    }

    /**
     * Initiate download for the specified download info object
     *
     * @param downloadInfo DownloadedInfo object
     */
    private void startDownload(DownloadedInfo downloadInfo) {
        SdkLog.getLogger().log(Level.FINE,
                "Initiating StartDownloadRequest for downloadInfo dbid: " + downloadInfo.dbId);

        // Each download is submitted as its own StartDownloadRequest built with the context.
        StartDownloadRequest download = new StartDownloadRequest(context);
        download.downloadInfo = downloadInfo;

        downloadManager.startDownload(download);
    }

    /**
     * Initiates download from download list
     *
     * @param downloadsList List of DownloadedInfo objects to download
     */
    private void startDownloads(List<DownloadedInfo> downloadsList, String parentGroupId) {
        if (downloadsList != null) {
            CDLog.getLogger()
                    .log(Level.FINE, "DownloadsList to process: " + downloadsList.size());

            for (DownloadedInfo info : downloadsList) {
                // A missing or whitespace-only GroupId inherits the request's group id: a download
                // with GroupId "  " in a request for "g1" is started as "g1", while one already in
                // "g2" keeps "g2". Downloads are submitted one by one in list order.
                if (info.GroupId == null || info.GroupId.trim().length() == 0) {
                    CDLog.getLogger().log(Level.FINEST, "Assigning groupId to download");
                    info.GroupId = parentGroupId;
                }
                startDownload(info);
            }

            CDLog.getLogger().log(Level.FINE, "Processed all downloads in list");
        } else {
            CDLog.getLogger().log(Level.WARNING, "No downloads in list of multi download request");
        }
    }

    /**
     * Pause initiated for the specified download item
     *
     * @param downloadedInfo DownloadInfo object to pause
     */
    private void pauseDownload(DownloadedInfo downloadedInfo) {
        SdkLog.getLogger().log(Level.FINE, "Initiating pause request for " + downloadedInfo.dbId);
        PauseDownloadRequest d = new PauseDownloadRequest();
        d.DownloadedInfoDbId = downloadedInfo.dbId;

        downloadManager.pauseDownload(d);
    }

    /**
     * Initiates DeleteDownloadRequest
     *
     * @param downloadsList List of DownloadedInfo objects to delete
     */
    private void deleteDownloads(List<DownloadedInfo> downloadsList, String parentGroupId, boolean isSilent) {
        // The request carries the expanded list, which is longer than the list logged below when a
        // group id pulls in the rest of the group.
        List<DownloadedInfo> updatedList = gatherDownloadsForDelete(downloadsList, parentGroupId);

        SdkLog.getLogger().log(Level.FINE, "Initiating delete for " + downloadsList.size());

        DeleteDownloadedProductRequest deleteRequest = new DeleteDownloadedProductRequest();
        deleteRequest.IsSilent = isSilent;
        // StartNextDownload is set on every delete built here; isSilent is false only for a plain
        // DELETE action, and true for DELETE_SILENT, errors and interrupts.
        deleteRequest.StartNextDownload = true;
        deleteRequest.DownloadsList = updatedList;

        downloadManager.deleteDownloadedProduct(deleteRequest);
    }

    /**
     * Starts from every stored download of the group when a non-blank group id is given, then
     * appends each requested download not already present, re-read from the database by dbId.
     * Example: group "g1" holds dbIds 1 and 2 and the request names 2 and 5, giving 1, 2 and the
     * stored record for 5.
     */
    private List<DownloadedInfo> gatherDownloadsForDelete(List<DownloadedInfo> downloadsList,
                                                          String parentGroupId) {

        DownloadDbHelper helper = new DownloadDbHelper(context);

        List<DownloadedInfo> updatedList = null;

        if (parentGroupId != null && parentGroupId.trim().length() > 0) {
            updatedList = helper.getDownloadsByGroupId(parentGroupId);
        }

        // A blank group id, or a helper result of null, falls back to an empty list sized for the
        // request.
        if (updatedList == null) {
            updatedList = new ArrayList<>(downloadsList.size());
        }

        // Add each requested download that is not already part of the group list
        for (DownloadedInfo info : downloadsList) {
            if (!containsDownloadInfo(updatedList, info.dbId)) {
                DownloadedInfo newDownloadedInfo = helper.getDownloadInfo(info.dbId);
                updatedList.add(newDownloadedInfo);
            }
        }

        return updatedList;
    }

    private boolean containsDownloadInfo(List<DownloadedInfo> downLoadList, Integer dbId) {
        if (downLoadList != null) {
            for (DownloadedInfo info : downLoadList) {
                // dbId is an Integer, so == compares references: it catches the case where both
                // ids are null, while equals matches equal values in different objects, such as
                // two separately boxed 1000s. A null list contains nothing.
                if (info.dbId == dbId || (info.dbId != null && info.dbId.equals(dbId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reinitializes the download queue and starts the downloader.
     */
    private void restartDownloads() {
        reinitializeQueue(true);
    }

    private void reinitializeQueue(boolean startDownloader) {
        try {
            // The rebuild runs until it first gets past the reads; the flag is set even when no
            // downloads were found, so later RESTART or INTERRUPT requests only log a warning.
            if (!mIsInitialized) {

                SdkLog.getLogger().log(Level.FINE, "Reinitializing download queue");

                DownloadDbHelper downloadDbHelper = new DownloadDbHelper(context);

                List<DownloadedInfo> allDownloads = downloadDbHelper.getDownloads();

                // Rows marked deleted are purged from the database before the remainder decides
                // whether there is anything to queue.
                List<DownloadedInfo> cleanDownloads = cleanupDownloads(allDownloads);

                SdkLog.getLogger().log(Level.FINE,
                        "RetrieveActiveDownloads for Rebuilding Q OnRequestCompleted");

                // If queue is empty, let's bail here and stop the Download Service
                if (cleanDownloads == null || cleanDownloads.isEmpty()) {

                    SdkLog.getLogger().log(Level.FINE,
                            "RetrieveActiveDownloads EMPTY !!, going to STOP Download service");
                    // With nothing stored, the view is told the queue is empty even when
                    // startDownloader is false.
                    view.onDownloadQueueEmpty();
                } else {
                    SdkLog.getLogger().log(Level.FINE,
                            "RetrieveActiveDownloads NOT empty !!, trying to rebuild the Download Q");

                    initializeQueue(cleanDownloads, startDownloader);
                }

                mIsInitialized = true;
            } else {
                SdkLog.getLogger().log(Level.WARNING, "Download queue is already initialized");
            }
        } catch (final Exception e) {

            // Exceptions are logged at FINE and swallowed; a failure before the flag is set leaves
            // mIsInitialized false, so the next request tries again.
            SdkLog.getLogger().log(Level.FINE, "Failed to retrieve active downloads...:" + e);
        }
    }

    /**
     * Removes deleted downloads from the database and returns the remaining ones
     */
    private List<DownloadedInfo> cleanupDownloads(List<DownloadedInfo> allDownloads) {
        SdkLog.getLogger().log(Level.FINE, "Cleaning up downloads");
        List<DownloadedInfo> cleanListDownloads = null;

        // Returns null, not an empty list, for a null or empty input; reinitializeQueue treats
        // both the same.
        if (allDownloads != null && allDownloads.size() != 0) {
            cleanListDownloads = new ArrayList<DownloadedInfo>();

            for (final DownloadedInfo info : allDownloads) {

                boolean shouldRemove = false;

                switch (info.DownloadStatus) {
                    case CDDLStatusDownloadDeleted:
                        shouldRemove = true;
                        break;
                    default:
                        break;
                }

                // Only deleted entries that have a dbId are removed from the database, and a
                // deleted entry without one stays in the returned list. Example: Deleted(dbId 3),
                // Queued(4) and Deleted(no id) give a list of the last two and delete row 3.
                if (shouldRemove && info.dbId != null) {
                    DownloadDataProvider.getInstance(context).deleteDownload(info);
                } else {
                    cleanListDownloads.add(info);
                }
            }
        }

        return cleanListDownloads;
    }

    private void initializeQueue(List<DownloadedInfo> cleanListDownloads,
                                 boolean startDownloader) {

        // The downloader is initialized first, and only when startDownloader is true is the
        // network checked and the queue started; INTERRUPT passes false so nothing starts before
        // the interrupt.
        downloadManager.initializeDownloader(null);

        if (startDownloader) {
            SdkLog.getLogger().log(Level.FINE, "Checking network and starting downloads");
            checkNetworkAndStartDownloader();
        }
    }

    /**
     * Called when a download is set to be added to the Queue
     *
     * @param downloadedInfo DownloadedInfo object to be added
     */
    @Override
    public void OnDownloadAddedToQueue(DownloadedInfo downloadedInfo) {

        // The queued status is set on the given object before it is broadcast, so listeners see
        // the queued state.
        downloadedInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;

        // When CDLog.isLogLevelAtleast(2) holds, the full toString is logged, otherwise only the
        // product name.
        if (CDLog.isLogLevelAtleast(2)) {
            SdkLog.getLogger()
                    .log(Level.FINEST, "Added download to queue: " + downloadedInfo.toString());
        } else {
            SdkLog.getLogger()
                    .log(Level.FINE, "Added download to queue: " + downloadedInfo.ProductName);
        }

        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);

        view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());
    }

    /**
     * Called when a download is about to start
     *
     * @param downloadedInfo Information corresponding to the download about to start
     */
    @Override
    public void OnDownloadAboutToStart(DownloadedInfo downloadedInfo) {

        SdkLog.getLogger().log(Level.FINE, "Starting download for: " + downloadedInfo.ProductName);

        // Broadcasts the record as it arrived without persisting it; the record is written once
        // OnDownloadStarted fires.
        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);
    }

    /**
     * Called after a download has started
     *
     * @param downloadedInfo Information corresponding to the download that has just started
     */
    @Override
    public void OnDownloadStarted(DownloadedInfo downloadedInfo) {

        SdkLog.getLogger()
                .log(Level.FINEST, "Download started for: " + downloadedInfo.toString());

        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);
        // The downloading notification is created with the queued count before the record is
        // persisted, and the queued count is refreshed again afterwards.
        view.createDownloadingNotificationStatus(downloadedInfo, downloadManager.getQueuedItemCount());
        DownloadDataProvider.getInstance(context).persistDownload(downloadedInfo);

        view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());

    }

    /**
     * Called when there's a download progress
     *
     * @param downloadedInfo Information corresponding to the current download
     */
    @Override
    public void OnDownloadProgress(DownloadedInfo downloadedInfo) {
        SdkLog.getLogger().log(Level.FINE, "Download progress for: " + downloadedInfo.dbId + "( " +
                downloadedInfo.FileSizeDownloadedBytes + " of " +
                downloadedInfo.FileSizeTotalBytes + ")");

        // Each progress event broadcasts, updates the notification and writes the progress fields
        // into the stored record; unlike the other status callbacks it leaves the last-refresh
        // date alone.
        broadcastDownloadStatus(downloadedInfo, null);

        view.updateDownloadingNotificationStatus(downloadedInfo);

        updateDownloadProgress(downloadedInfo);
    }

    /**
     * Called when a download is paused
     *
     * @param downloadedInfo Information corresponding to the download paused
     */
    @Override
    public void OnDownloadPaused(DownloadedInfo downloadedInfo) {

        // Forces the paused status on the object before it is broadcast and saved, whatever status
        // it arrived with.
        downloadedInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
        String name = downloadedInfo.ProductName == null ? "null" : downloadedInfo.ProductName;

        SdkLog.getLogger().log(Level.SEVERE, "Download paused for: " + name);

        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);
        persistDownloadInfo(downloadedInfo);
    }

    /**
     * Called after download completes
     *
     * @param downloadedInfo Information corresponding to the completed download
     */
    @Override
    public void OnDownloadCompleted(DownloadedInfo downloadedInfo) {
        // The completed status item goes to the status update service first; the record is then
        // broadcast, saved, shown as complete and finally reported to the application's completion
        // listener.
        startStatusUpdateService(
                UpdateDownloadStatusHelper
                        .createCompletedStatusItem(context, downloadedInfo.dbId));

        SdkLog.getLogger().log(Level.FINE, "Download completed for: " + downloadedInfo.ProductName);

        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);
        persistDownloadInfo(downloadedInfo);

        view.showDownloadCompleteNotification(downloadedInfo);

        notifyDownloadCompleted(downloadedInfo);
    }

    /**
     * Notifies any implementing application that a download has been completed
     *
     * @param downloadedInfo Corresponding information of the completed download
     */
    private void notifyDownloadCompleted(DownloadedInfo downloadedInfo) {
        try {
            IDownloadCompletionListener listener = null;
            IDownloadSdkDependencyContainer downloadApp = null;

            // Each cast is made only when the application implements that interface. Any
            // exception from the listener is caught and logged.
            if (context.getApplicationContext() instanceof IDownloadSdkDependencyContainer) {
                downloadApp = (IDownloadSdkDependencyContainer) context.getApplicationContext();
                listener = downloadApp.getDownloadCompletionListener();
            } else if (context.getApplicationContext() instanceof IDependencyContainer) {
                IDependencyContainer dependentApp = (IDependencyContainer) context.getApplicationContext();
                listener = dependentApp.getDownloadCompletionListener();
            }

            // With no listener, or an application that implements neither interface, nothing is
            // notified; an application implementing both gets its IDownloadSdkDependencyContainer
            // listener called.
            if (listener != null) {
                listener.onDownloadCompleted(downloadedInfo);
            }
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error occurred calling DownloadCompletionListener", e);
        }
    }

    /**
     * Called after a download errors out
     *
     * @param downloadedInfo Information corresponding to the download error
     * @param ex             Error encountered
     */
    @Override
    public void OnDownloadErrored(DownloadedInfo downloadedInfo, DRMDownloadException ex) {

        SdkLog.getLogger().log(Level.SEVERE, "Download errored for: " + downloadedInfo.toString()
                + " Error: " + ex.toString());

        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, ex);

        // Only an errored status is handled as final: the error status item goes to the update
        // service, the download is silently deleted together with its group, its record is removed
        // from the provider and the view is told. Any other status is just saved.
        if (downloadedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadErrored) {
            startStatusUpdateService(
                    UpdateDownloadStatusHelper.createDownloadErrorStatusItem(
                            context,
                            downloadedInfo.dbId));

            List<DownloadedInfo> infoList = new ArrayList<>();
            infoList.add(downloadedInfo);

            // Passing GroupId makes gatherDownloadsForDelete add the rest of the group, so one
            // errored download in a three-download group puts all three in the delete request.
            deleteDownloads(infoList, downloadedInfo.GroupId, true);
            DownloadDataProvider.getInstance(context).deleteDownload(downloadedInfo);

            view.onDownloadError(downloadedInfo, ex);
        } else {
            persistDownloadInfo(downloadedInfo);
        }
    }

    /**
     * Called after a downloaded product has been deleted
     *
     * @param response DeleteDownloadedProductResponse object
     */
    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse response) {
        // Only the first entry of the response is handled, so the response list must hold at least
        // one item.
        DownloadedInfo info = response.DownloadInfo.get(0);

        SdkLog.getLogger().log(Level.FINE, "Download deleted for: " + info.dbId
                + " RemoveFromQ: " + response.ItemsRemovedFromQueue);

        // The product store marks the download inactive and processRemoveEvent updates its removal
        // status before anything is broadcast.
        markDownloadInactive(info);
        processRemoveEvent(info);

        UpdateDownloadStatusItem status = PersistentUpdateDownloadStatus.retrieveFromDbId(
                context, info.dbId);

        // A status item still stored for this dbId marks the broadcast copy inactive.
        if (status != null) {
            info.IsActive = false;
        }

        broadcastDownloadStatus(info, response.getException());
        saveLastRefreshDate();

        // The queued-count notification is refreshed only when the delete actually removed items
        // from the queue.
        if (response.ItemsRemovedFromQueue) {
            view.updateDownloadingNotificationQueuedStatus(downloadManager.getQueuedItemCount());
        }
    }

    private void markDownloadInactive(DownloadedInfo info) {
        ProductStoreClient client = new ProductStoreClient(this.context);
        client.updateDownloadToInActiveState(info.dbId);
    }

    /**
     * Called when a download was suspended
     *
     * @param downloadedInfo DownloadedInfo object suspended
     */
    @Override
    public void OnDownloadSuspended(DownloadedInfo downloadedInfo) {

        SdkLog.getLogger().log(Level.FINE, "Download suspended for: " + downloadedInfo.dbId);
        saveLastRefreshDate();
        broadcastDownloadStatus(downloadedInfo, null);

        view.showNetworkConnectionError();
    }

    @Override
    public void OnDownloaderInterruptComplete() {
        // The message is created empty, carrying no download record.
        DownloadStatusBroadcastMessage message = new DownloadStatusBroadcastMessage();

        DownloadDbHelper downloadDbHelper = new DownloadDbHelper(context);
        // All stored downloads are read, and when the interrupt asked for it they are silently
        // deleted as one list; the null group id keeps that list as read.
        List<DownloadedInfo> downloadList = downloadDbHelper.getDownloads();

        if (deleteAllOnInterrupt) {
            deleteDownloads(downloadList, null, true);
        }

        // Uses the downloader-wide action, which differs from the per-download action used by
        // sendStatusMessage.
        Intent broadcastIntent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOADER_STATUS_UPDATE");
        broadcastIntent.putExtra("__DOWNLOAD_STATUS_MESSAGE", message);

        if (deleteAllOnInterrupt) {
            view.cancelAllDownloadNotifications();
        }

        view.sendStatusBroadcast(broadcastIntent);
        view.onDownloadQueueEmpty();
    }

    /**
     * Triggered when download rearrange is completed
     *
     * @param response DownloadRearrangeResponse object
     */
    @Override
    public void OnDownloadRearrangeComplete(DownloadRearrangeResponse response) {
        Intent broadcastIntent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOADER_STATUS_UPDATE");
        // The rearrange response goes under the same extra key as interrupt messages, so receivers
        // of the downloader-wide action can find either type there.
        broadcastIntent.putExtra("__DOWNLOAD_STATUS_MESSAGE", response);
        view.sendStatusBroadcast(broadcastIntent);
    }

    private void broadcastDownloadStatus(DownloadedInfo downloadedInfo, DRMDownloadException ex) {
        // Wraps the record and the error, null for every success callback, in one message.
        DownloadStatusBroadcastMessage message = new DownloadStatusBroadcastMessage(
                downloadedInfo, ex);

        sendStatusMessage(message);
    }

    private void sendStatusMessage(DownloadStatusBroadcastMessage message) {
        // Per-download action, distinct from the downloader-wide one used for interrupts and
        // rearranges.
        Intent broadcastIntent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE");
        broadcastIntent.putExtra("__DOWNLOAD_STATUS_MESSAGE", message);
        view.sendStatusBroadcast(broadcastIntent);
    }

    private void persistDownloadInfo(DownloadedInfo downloadedInfo) {
        // Update failures are logged and swallowed so that a database error does not escape the
        // callback that called this.
        try {
            SdkLog.getLogger().log(Level.FINEST,
                    "Updated download info for download request... " + "info:" +
                            downloadedInfo.toString());

            DownloadDataProvider.getInstance(context).updateDownload(downloadedInfo);
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE,
                    "Failed to update download info for download request... error:", e);
        }
    }

    /**
     * Checks network status and the cellular data setting, then depending on those
     * starts the download Q or suspends ongoing downloads
     */
    public void checkNetworkAndStartDownloader() {
        SdkLog.getLogger().log(Level.FINE, "checkNetworkAndStartDownloader process running");

        // Synchronized on the controller so that two callers cannot interleave the connectivity
        // check with the suspend-or-start decision.
        synchronized (this) {
            downloadManager.setUseCellularData(useCellularData);

            // Downloading needs a data connection plus either Wi-Fi or the cellular setting.
            // Example: mobile data only with useCellularData false gives false, while the same
            // with Wi-Fi gives true.
            boolean allowDownloading =
                    DataConnectionManager.hasDataConnection(context) &&
                            (DataConnectionManager.hasWiFiConnection(context) || useCellularData);

            SdkLog.getLogger().log(Level.FINE, "allow downloading: " + allowDownloading);

            boolean isDownloading = downloadManager.isDownloadActive();

            SdkLog.getLogger().log(Level.FINE, "Are items downloading? :" + isDownloading);

            // With nothing active and downloading not allowed, neither branch acts; an active
            // download with downloading allowed falls through to the start branch.
            if (isDownloading && !allowDownloading) {
                boolean requestPauseDownloadService = downloadManager.suspendDownloader();
                SdkLog.getLogger().log(Level.FINE, "Trying to suspend ongoing Downloading task: " +
                        requestPauseDownloadService);
            } else {
                int totalQueuedForDownloadItems = downloadManager.getQueuedItemCount();
                SdkLog.getLogger().log(Level.FINE,
                        "totalQueuedForDownloadItems :" + totalQueuedForDownloadItems);

                if (totalQueuedForDownloadItems > 0 && allowDownloading) {
                    SdkLog.getLogger().log(Level.FINE,
                            "Seems like Network conditions are met, trying to resume Download ");

                    downloadManager.startDownloader();
                }
            }
        }
    }

    private void saveLastRefreshDate() {
        // Writes the current time in milliseconds under "lastRefreshDate" in the default
        // preferences; commit writes synchronously on the calling thread.
        final SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = myPref.edit();
        editor.putLong("lastRefreshDate", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Inner class, so each thread is bound to the controller that created it, and the intents it
     * processes run that controller's methods and fields.
     */
    private class DownloadProcessThread extends HandlerThread {
        private Handler handler;

        public DownloadProcessThread() {
            super("ProcessDownloadThread");
            // start must precede getLooper, which hands out the looper only once the thread is
            // running; the Handler then queues work onto this thread.
            start();

            handler = new Handler(getLooper());
        }

        public Handler getHandler() {
            return handler;
        }

        private boolean isOwnedBy(DownloaderController controller) {
            // True only when the given controller is the enclosing instance that created this
            // thread.
            return DownloaderController.this == controller;
        }

        public void processIntent(final Intent downloadIntent) {

            // Each intent becomes one Runnable on the worker Handler, so actions run one at a time
            // in posting order; a null intent or one without extras is dropped after the log line.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    SdkLog.getLogger().log(Level.FINE, "Processing download intent");
                    if (downloadIntent != null && downloadIntent.getExtras() != null) {
                        Bundle extras = downloadIntent.getExtras();

                        // Defaults to Integer.MAX_VALUE when the extra is absent.
                        Integer downloadManifestDownloadMaxBitrate = downloadIntent
                                .getIntExtra("__DOWNLOAD_MANIFEST_DOWNLOAD_MAX_BITRATE",
                                        Integer.MAX_VALUE);

                        // Runs for every intent with the current app settings, so each action sees
                        // the latest cellular permission.
                        Initialize(downloadManifestDownloadMaxBitrate,
                                DownloadSdkDependencyProvider.getInstance(context)
                                        .getDownloadAppSettings().canDownloadOverData(), downloadIntent
                                        .getStringExtra("__DOWNLOAD_SD_CARD_PATH"),
                                DownloadSdkDependencyProvider.getInstance(context)
                                        .getDownloadAppSettings().canDownloadToExternalStorage());

                        if (containsDownloadAction(downloadIntent)) {
                            Enums.DownloadAction action = getDownloadAction(downloadIntent);

                            SdkLog.getLogger().log(Level.FINE, "Processing DownloadAction " + action);

                            List<DownloadedInfo> downloadInfoList = null;
                            DownloadedInfo downloadedInfo = null;
                            int requestedDownloadIndex = 0;
                            String downloadGroupId = null;

                            // A JSON list under __DOWNLOAD_INFO_LIST takes precedence; a single
                            // JSON record under __DOWNLOAD_INFO_FULL is read only when no list is
                            // present.
                            if (extras.containsKey("__DOWNLOAD_INFO_LIST")) {
                                String downloadInfo = extras.getString("__DOWNLOAD_INFO_LIST");
                                SdkLog.getLogger().log(Level.FINE,
                                        "Processing " + action + " for..." + downloadInfo);

                                Gson gson = new GsonBuilder().create();
                                Type type = new TypeToken<List<DownloadedInfo>>() {}.getType();
                                downloadInfoList = gson.fromJson(downloadInfo, type);
                            } else if (extras.containsKey("__DOWNLOAD_INFO_FULL")) {
                                String downloadInfo = extras
                                        .getString("__DOWNLOAD_INFO_FULL");
                                SdkLog.getLogger().log(Level.FINE,
                                        "Processing " + action + " for..." + downloadInfo);

                                Gson gson = new GsonBuilder().create();
                                downloadedInfo = gson.fromJson(downloadInfo, DownloadedInfo.class);
                            }

                            if (extras.containsKey("__REARRANGE_DOWNLOAD_INDEX")) {
                                requestedDownloadIndex = extras
                                        .getInt("__REARRANGE_DOWNLOAD_INDEX");
                            }

                            // A single record is also wrapped in a one-element list so that
                            // list-based actions handle it, while downloadedInfo itself stays set
                            // for RESUME.
                            if (downloadInfoList == null && downloadedInfo != null) {
                                downloadInfoList = new ArrayList<>(1);
                                downloadInfoList.add(downloadedInfo);
                            }

                            if (extras.containsKey("__DOWNLOAD_GROUPID")) {
                                downloadGroupId = extras.getString("__DOWNLOAD_GROUPID");
                            }

                            switch (action) {
                                case RESTART:
                                    // RESTART first starts the status update service with no item,
                                    // then rebuilds the queue and starts it if the network allows.
                                    startStatusUpdateService((UpdateDownloadStatusItem) null);
                                    restartDownloads();
                                    break;
                                case INTERRUPT:
                                    boolean deleteAllDownloads = downloadIntent
                                            .getBooleanExtra("__DELETE_ALL_DOWNLOADS", false);
                                    interruptDownloader2(deleteAllDownloads);
                                    break;
                                case DOWNLOAD:
                                    if (downloadInfoList != null) {
                                        startDownloads(downloadInfoList, downloadGroupId);
                                    } else {
                                        startDownload(downloadedInfo);
                                    }
                                    break;
                                case RESUME:
                                    // resumeDownload takes only the single full-info extra. When
                                    // the request came as a list, downloadedInfo is null and
                                    // resume warns.
                                    resumeDownload(downloadedInfo);
                                    break;
                                case REARRANGE:
                                    requestRearrange(downloadInfoList, requestedDownloadIndex);
                                    break;
                                case PAUSE:
                                    // Each listed download gets its own pause request; PAUSE
                                    // without an info extra does nothing.
                                    if (downloadInfoList != null) {
                                        for (DownloadedInfo info : downloadInfoList) {
                                            pauseDownload(info);
                                        }
                                    }
                                    break;
                                case DELETE:
                                    deleteDownloads(downloadInfoList, downloadGroupId, false);
                                    break;
                                case DELETE_SILENT:
                                    deleteDownloads(downloadInfoList, downloadGroupId, true);
                                    break;
                                default:
                                    break;
                            }
                        } else if (extras.containsKey("__DOWNLOAD_SETTINGS_CHANGE")) {
                            // An intent with no action but with the settings-change extra only
                            // re-evaluates suspension, using the cellular flag just set by
                            // Initialize and the current Wi-Fi state.
                            queueSuspender.onSettingsChanged(useCellularData,
                                    DataConnectionManager.hasWiFiConnection(context));
                        } else {
                            SdkLog.getLogger().log(Level.WARNING, "Unknown download action");
                        }
                    }
                }
            });
        }
    }

    public static boolean containsDownloadAction(Intent intent) {
        // False for a null intent, an intent without extras, or one lacking the action key.
        return (intent != null && intent.getExtras() != null &&
                intent.getExtras().containsKey("__DOWNLOAD_ACTION"));
    }

    public static Enums.DownloadAction getDownloadAction(Intent intent) {
        Enums.DownloadAction action = null;

        if (containsDownloadAction(intent)) {
            // Returns null when the action extra is absent.
            action = intent.getExtras() != null ? (Enums.DownloadAction) intent.getExtras().
                    getSerializable("__DOWNLOAD_ACTION") : null;
        }

        return action;
    }

    private void updateDownloadProgress(DownloadedInfo downloadedInfo) {
        if (downloadedInfo == null) return;

        // Works on the stored record rather than the event copy, so only the fields copied below
        // change and the other stored fields are kept.
        DownloadedInfo persistedInfo = DownloadDataProvider.getInstance(context)
                .getDownloadByDbId(downloadedInfo.dbId);

        if (persistedInfo == null) return;

        // A download still marked started is promoted to downloading on its first progress event.
        if (persistedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadStarted) {
            persistedInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;
        }

        // The downloader names the file it writes to, so a paused download is resumed from it.
        persistedInfo.LocalVideoFilePath = downloadedInfo.LocalVideoFilePath;
        persistedInfo.FileSizeDownloadedBytes = downloadedInfo.FileSizeDownloadedBytes;
        persistedInfo.FileSizeTotalBytes = downloadedInfo.FileSizeTotalBytes;
        persistedInfo.PlaybackSecondsAvailable = downloadedInfo.PlaybackSecondsAvailable;

        DownloadDataProvider.getInstance(context).updateDownload(persistedInfo);
    }

    private void processRemoveEvent(DownloadedInfo downloadedInfo) {
        // A remove status item is built for the dbId and processed synchronously; the download row
        // is deleted only when the executor reports that dbId as successfully processed.
        UpdateDownloadStatusItem updateDownloadStatusItem = UpdateDownloadStatusHelper
                .createRemoveStatusItem(context, downloadedInfo.dbId);

        if (updateDownloadStatusItem != null) {
            List<UpdateDownloadStatusItem> updateDownloadStatusItems = new ArrayList<>();
            updateDownloadStatusItems.add(updateDownloadStatusItem);

            SdkLog.getLogger().log(Level.INFO,
                    " processRemoveEvent : Calling UpdateDownloadStatusExecutor for Db ID  " +
                            downloadedInfo.dbId);

            UpdateDownloadStatusExecutorResult result = UpdateDownloadStatusExecutor
                    .process(context, updateDownloadStatusItems);

            if (UpdateDownloadStatusExecutorResult
                    .isSuccessFullyProcessed(result, downloadedInfo.dbId)) {
                SdkLog.getLogger().log(Level.INFO,
                        " processRemoveEvent : Update status was successful for Db ID " +
                                downloadedInfo.dbId + " Calling deleteDownloadInfo... ");

                new DownloadDbHelper(context).deleteDownloadInfo(downloadedInfo);
            } else {
                SdkLog.getLogger().log(Level.INFO,
                        " processRemoveEvent : Update status unsuccessful for Db ID " +
                                downloadedInfo.dbId);
            }
        } else {
            SdkLog.getLogger()
                    .log(Level.INFO, " processRemoveEvent : trying to call update status with null value ");
        }
    }

    private void startStatusUpdateService(UpdateDownloadStatusItem updateDownloadStatusItem) {
        // The item, which is null for RESTART, travels under the "parcelable" extra key to
        // UpdateDownloadStatusService.
        Intent intent = new Intent(context, UpdateDownloadStatusService.class);
        intent.putExtra("parcelable", updateDownloadStatusItem);
        context.startService(intent);
    }
}
