/*
 * Runs a download queue in which at most one item is initialized or downloaded at a time. Requests
 * are stored through the queue and download data providers, and a single current request is kept
 * in a static field. Downloader callbacks arrive through a handler-backed listener, and each one
 * that ends the active download clears that request before calling startNextDownload, which
 * refuses to run while a request is set. Every state change is also forwarded to the application's
 * listener. An interrupt first deletes the queued items and then pauses the active one. It reports
 * completion only once no stored download is left queued, suspended or downloading. initialize
 * must be called first; getInitializedInstance returns null until then.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IDownloadDataProvider;
import com.cd.sdk.lib.interfaces.downloads.IDownloadQueueDataProvider;
import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPauseRequest;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DeleteDownloadedProductRequest;
import com.cd.sdk.lib.models.requests.PauseDownloadRequest;
import com.cd.sdk.lib.models.requests.RecreateDownloadQueueRequest;
import com.cd.sdk.lib.models.requests.StartDownloadRequest;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.models.DownloaderRequest;
import sdk.contentdirect.common.utilities.DataConnectionManager;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.message.UpdateDownloadStatusExecutorResult;
import sdk.contentdirect.drmdownload.DownloadSdkDependencyProvider;
import sdk.contentdirect.drmdownload.UpdateDownloadStatusExecutor;
import sdk.contentdirect.drmdownload.UpdateDownloadStatusService;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlow;
import sdk.contentdirect.drmdownload.interfaces.IDownloadInitializationFlowFactory;
import sdk.contentdirect.drmdownload.message.DownloadInitializationFlowArgs;
import sdk.contentdirect.productstore.ProductStoreClient;

/**
 * A single object both receives downloader callbacks and serves the application's queue calls, so
 * each callback can drive the next scheduling step directly on the same state.
 */
public class DownloadQueueManager implements IDownloader.IListener, IMultiDownloadManager {
    /**
     * Set once by initialize; later initialize calls return this object and drop their arguments.
     */
    private static DownloadQueueManager instance;
    /**
     * The one download being initialized or downloaded, or null when idle; isDownloadActive, and
     * so startNextDownload, depend only on this being non-null.
     */
    private static DownloaderRequest currentRequest;

    final Handler handler;
    private IDownloadQueueDataProvider queueDataProvider;
    private IDownloadDataProvider downloadDataProvider;
    IMultiDownloadManager.IListener listener;
    /**
     * Handler-bound wrapper around this manager, set as the delegate on every DownloaderRequest so
     * downloader results come back to the IDownloader.IListener methods here.
     */
    protected HandlerMultiDownloaderListener mListener;

    /**
     * Holds the flow most recently created by beginDownload, so deleteDownloadedProduct can cancel
     * it and isInitializing can match its dbId.
     */
    IDownloadInitializationFlow initializationFlow;
    private final IDownloadInitializationFlowFactory initializationFlowFactory;
    protected Context mContext;
    /**
     * Set at the end of interruptDownloader and cleared by checkInterruptComplete once nothing
     * active remains; while false, checkInterruptComplete only logs.
     */
    private boolean interruptComplete;
    private boolean interrupting;

    public static String sdkVersion="1911037";

    /**
     * Used by OnDownloadDeleted to find currentRequest's download in a deleted list by its dbId.
     */
    public Comparator<DownloadedInfo> mDownloadInfoDbIdComparer = new DownloadedInfo.DownloadInfoDbIdComparer();

    /**
     * Read on every startNextDownload call: while false, a cellular connection without WiFi counts
     * as no connection and the queue is suspended; it starts as false.
     */
    public static boolean mUseCellularData;

    /**
     * Gets the results of initialization flows started by beginDownload and is built with this
     * manager.
     */
    private IDownloadInitializationFlow.IListener initializationFlowListener = new DownloadInitializationFlowListener(this);

    /**
     * Only initialize calls this; note that initialize passes queueDataProvider before
     * downloadDataProvider, in the order of these parameters.
     */
    private DownloadQueueManager(IMultiDownloadManager.IListener listener, Context context, Handler handler,
            IDownloadInitializationFlowFactory initializationFlowFactory, IDownloadQueueDataProvider queueDataProvider, IDownloadDataProvider downloadDataProvider){
        this.listener = listener;
        this.mContext = context;
        this.handler = handler;
        this.initializationFlowFactory = initializationFlowFactory;
        this.downloadDataProvider = downloadDataProvider;
        this.queueDataProvider = queueDataProvider;
        // The wrapper needs the handler set above, so it is created last.
        mListener = new HandlerMultiDownloaderListener(this.handler, this);
    }

    /**
     * Lazily creates the singleton and returns it, so the first caller's listener, context,
     * handler and providers are the ones used from then on.
     */
    public static IMultiDownloadManager initialize(IMultiDownloadManager.IListener listener, Context context,
            Handler handler,
            IDownloadInitializationFlowFactory initializationFlowFactory,
            IDownloadDataProvider downloadDataProvider,
            IDownloadQueueDataProvider queueDataProvider) {
        if(instance == null){
            SdkLog.getLogger().log(Level.FINEST, "Instantiating downloader queue");
            instance = new DownloadQueueManager(listener, context, handler, initializationFlowFactory, queueDataProvider, downloadDataProvider);
        }

        return instance;
    }

    /**
     * Returns null until initialize has run.
     */
    public static IMultiDownloadManager getInitializedInstance(){
        return instance;
    }

    public static DownloaderRequest getCurrentDownloadRequest(){
        return DownloadQueueManager.currentRequest;
    }

    /**
     * Sets only the in-memory status and notifies the application; callers persist the queued
     * state themselves, as startDownload does through queueDataProvider.queue and OnDownloadPaused
     * through updateDownload.
     */
    private void queueDownload(DownloadedInfo info){
        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
        SdkLog.getLogger().log(Level.FINEST, "Downloaded added to queue");
        info.SubStatus = null;
        listener.OnDownloadAddedToQueue(info);
    }

    @Override
    public void OnDownloadStarted(DownloaderStartedResponse response) {
        SdkLog.getLogger().log(Level.FINEST, "Download started");
        listener.OnDownloadStarted(response.getDownloadedInfo());
    }

    @Override
    public void OnDownloadProgress(DownloadedInfo info) {
        SdkLog.getLogger().log(Level.FINEST, "Download progress reported");
        info.SubStatus = null;
        listener.OnDownloadProgress(info);
    }

    /**
     * Handles both plain pauses and pauses issued by rearrangeDownloads, which are told apart by
     * the response token.
     */
    @Override
    public void OnDownloadPaused(DownloaderPausedResponse response) {
        DownloadedInfo info = response.getDownloadedInfo();
        // The stored record is reloaded by dbId, so the application sees the persisted state
        // rather than the downloader's copy.
        DownloadedInfo candidateInfo = DownloadDataProvider.getInstance(mContext).getDownloadByDbId(info.dbId);

        // Must come before startNextDownload below, which returns early while a current request
        // exists.
        clearCurrentDownload();

        // rearrangeDownloads pauses with a DownloadRearrangeResponse token; such a download goes
        // back into the queue, and only now is the rearrange reported as complete.
        if(response.getToken() instanceof DownloadRearrangeResponse){
            SdkLog.getLogger().log(Level.FINEST, "Download paused for rearrange. Now queuing the download back up.");
            candidateInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
            DownloadDataProvider.getInstance(mContext).updateDownload(candidateInfo);
            queueDownload(candidateInfo);
            DownloadRearrangeResponse rearrangeResponse = (DownloadRearrangeResponse)response.getToken();
            signalDownloadRearrangeComplete(rearrangeResponse);
        }else{
            SdkLog.getLogger().log(Level.FINEST, "Download paused");
            candidateInfo.SubStatus = null;
            listener.OnDownloadPaused(candidateInfo);
        }

        // If an interrupt paused this download, the queued items are already deleted, so the
        // interrupt check below can then find nothing active.
        startNextDownload();
        checkInterruptComplete();
    }

    /**
     * Clears the slot, tells the application and moves on to the next item; unlike pause, error
     * and delete, it does not check for interrupt completion.
     */
    @Override
    public void OnDownloadCompleted(DownloaderCompletedResponse response) {
        DownloadedInfo info = response.getDownloadedInfo();
        clearCurrentDownload();
        SdkLog.getLogger().log(Level.FINEST, "Download completed");
        info.SubStatus = null;
        listener.OnDownloadCompleted(info);
        startNextDownload();
    }

    /**
     * Network, HTTP and cache retrieval errors suspend the download, so it keeps its place; any
     * other error marks it errored and moves the queue on.
     */
    @Override
    public void OnDownloadErrored(DownloaderErroredResponse response) {
        DownloadedInfo info = response.getDownloadedInfo();
        DRMDownloadException exception = response.getError();
        SdkLog.getLogger().log(Level.WARNING, "Download errored: " + (info.ProductName == null ? "null" : info.ProductName));
        info.SubStatus = null;
        Enums.CDDRMDownloadExceptionType type = exception.exceptionType;
        if(type == Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR
                || type == Enums.CDDRMDownloadExceptionType.IO_HTTP_ERROR
                || type == Enums.CDDRMDownloadExceptionType.CACHE_CONTENT_RETRIEVAL_ERROR){
            clearCurrentDownload();
            // Skipped when the item is already suspended (for example set by suspendDownloader),
            // so the suspension is not stored and reported twice; no next download is started on
            // this branch.
            if(info.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadSuspended){
                info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
                OnDownloadSuspended(info);
            }
        }else{
            // Reported before clearing the slot; a null downloader from startDownloaderThread also
            // lands here through its CONTENT_NOT_SUPPORTED error.
            info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadErrored;
            listener.OnDownloadErrored(info, exception);
            clearCurrentDownload();
            startNextDownload();
            checkInterruptComplete();

        }
    }

    private void notifyDownloadSuspended(DownloadedInfo info){
        this.listener.OnDownloadSuspended(info);
    }

    /**
     * The slot is cleared only when the deleted list holds the current download, matched by dbId;
     * deleting some other item leaves the active download running.
     */
    @Override
    public void OnDownloadDeleted(DeleteDownloadedProductResponse response) {
        if(currentRequest != null && ListUtil.contains(response.DownloadInfo, currentRequest.downloadInfo, mDownloadInfoDbIdComparer))
            clearCurrentDownload();
        // Reads the first element, so the response is expected to carry at least one download.
        SdkLog.getLogger().log(Level.FINEST, "Download deleted: " + response.DownloadInfo.get(0).dbId);
        listener.OnDownloadDeleted(response);
        startNextDownload();
        checkInterruptComplete();
    }

    private void clearCurrentDownload(){
        currentRequest = null;
        SdkLog.getLogger().log(Level.INFO, "Clearing current download");
    }

    /**
     * Stores the suspended status and notifies the application, then frees the slot only if this
     * item is the current one; suspending a queued item leaves the active download untouched.
     */
    @Override
    public void OnDownloadSuspended(DownloadedInfo info) {
        info.SubStatus=null;
        SdkLog.getLogger().log(Level.FINEST, "Download suspended: " + info.dbId);
        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
        downloadDataProvider.updateDownload(info);
        notifyDownloadSuspended(info);
        if(currentRequest != null && currentRequest.downloadInfo.dbId.equals(info.dbId)){
            clearCurrentDownload();
        }
    }

    /**
     * Called by startNextDownload when the queue has nothing left to start.
     */
    public void signalDownloadsFinished(){
        SdkLog.getLogger().log(Level.FINEST, "DownloadsList finished");
        this.listener.OnDownloadsFinished();
    }

    private void notifyInterruptComplete(){
        SdkLog.getLogger().log(Level.FINEST, "Downloader interrupt complete");
        this.listener.OnDownloaderInterruptComplete();
    }

    public void signalDownloadRearrangeComplete(DownloadRearrangeResponse response){
        SdkLog.getLogger().log(Level.FINEST, "Downloader rearrange complete");
        this.listener.OnDownloadRearrangeComplete(response);
    }

    /**
     * Duplicates are detected by product id, external id, entitled pricing plan and delivery
     * capability; a match is only logged and is not queued again.
     */
    @Override
    public synchronized void startDownload(StartDownloadRequest startDownloadRequest) {
        //Add the current download as queued, then try to start the next download
        try {
            List<DownloadedInfo> downloads = downloadDataProvider.getDownloads(
                    startDownloadRequest.downloadInfo.ProductId,
                    startDownloadRequest.downloadInfo.ProductExternalId,
                    startDownloadRequest.downloadInfo.EntitledPricingPlanId,
                    startDownloadRequest.downloadInfo.ProductDeliveryCapabilityId);

            if(ListUtil.isNullOrEmpty(downloads)){
                // The queue provider returns the stored record, which replaces the request's info
                // so the later notification carries the stored fields.
                startDownloadRequest.downloadInfo = queueDataProvider.queue(startDownloadRequest.downloadInfo);
                queueDownload(startDownloadRequest.downloadInfo); // Notify the app here, synchronously
            }else{
                SdkLog.getLogger().log(Level.WARNING, "Trying to start a download which is already in queue.");
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller gets no error and the queue is
            // still kicked below.
            SdkLog.getLogger().log(Level.SEVERE, "Error adding to queue", e);
        }

        // Runs even for a duplicate or failed request; if a download is already active this just
        // returns.
        startNextDownload();
    }

    @Override
    public void resumeDownload(DownloadedInfo info) {
        try {
            info =  queueDataProvider.resumeDownload(info);
            queueDownload(info);
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error resuming download", e);
        }

        startNextDownload();
    }

    @Override
    public void interruptDownloader() {
        SdkLog.getLogger().log(Level.FINE, "Interrupt downloader called");
        interrupting = true;
        deleteQueuedDownloads();
        // With no active download no pause callback will come, so stored suspended or downloading
        // rows are set to paused here; otherwise checkInterruptComplete would keep finding active
        // statuses.
        if(pauseActiveDownload() == false){
            List<DownloadedInfo> downloadedInfoList = downloadDataProvider.getAllDownloads();
            if(ListUtil.isNotNullOrEmpty(downloadedInfoList)) {
                for (DownloadedInfo info : downloadedInfoList) {
                    if(info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadSuspended
                            || info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloading){

                        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
                        downloadDataProvider.updateDownload(info);
                    }
                }
            }
        }
        SdkLog.getLogger().log(Level.FINE, "Delete queue and pausing active downlaods calls made");
        // When a pause was sent, the check below usually fails and the later OnDownloadPaused
        // callback finishes the interrupt.
        interruptComplete = true;
        checkInterruptComplete();
    }

    /**
     * Only after interruptDownloader has set the flag: any stored item that is queued, suspended
     * or downloading ends the check early; an empty list counts as complete, and both flags are
     * reset before the application is told.
     */
    private void checkInterruptComplete(){
        SdkLog.getLogger().log(Level.FINE, "Checking interrupt complete");
        if(interruptComplete){
            List<DownloadedInfo> downloadedInfoList = downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, null);
            for (DownloadedInfo info : downloadedInfoList){
                if(info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadQueued
                        || info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadSuspended
                        || info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloading){
                    SdkLog.getLogger().log(Level.FINE, "Interrupt not yet complete. DownloadsList with active status still remain");
                    return;
                }
            }

            SdkLog.getLogger().log(Level.FINE, "Interrupt complete");
            interruptComplete = false;
            interrupting = false;
            notifyInterruptComplete();
        }else{
            SdkLog.getLogger().log(Level.FINE, "Interrupt not complete");
        }
    }

    //returns true if an active download was paused
    private boolean pauseActiveDownload(){
        SdkLog.getLogger().log(Level.FINE, "Pausing activing downloads");
        if(currentRequest != null) {
            SdkLog.getLogger().log(Level.FINE, "Found active download to pause: " + currentRequest.downloadInfo.dbId);
            PauseDownloadRequest request = new PauseDownloadRequest();
            request.DownloadedInfoDbId = currentRequest.downloadInfo.dbId;
            pauseDownload(request);
            return true;
        }else{
            SdkLog.getLogger().log(Level.WARNING, "no active download found ");
        }

        return false;
    }

    /**
     * Matches are collected first and then deleted one request at a time, each with
     * StartNextDownload false, so no queued item is started between deletions.
     */
    private void deleteQueuedDownloads(){
        SdkLog.getLogger().log(Level.FINE, "Deleting queued downloads");
        DeleteDownloadedProductRequest request;
        List<DownloadedInfo> queuedDownloads = new ArrayList<DownloadedInfo>();
        List<DownloadedInfo> candidateList = downloadDataProvider.getAllDownloads();
        for(DownloadedInfo info : candidateList){
            if(info.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadQueued){
                queuedDownloads.add(info);
            }
        }

        SdkLog.getLogger().log(Level.FINE, "Found downloads to delete: " + (queuedDownloads == null ? "0" : Integer.toString(queuedDownloads.size())));

        for(DownloadedInfo info : queuedDownloads){
            request = new DeleteDownloadedProductRequest();
            request.DownloadsList = new ArrayList<DownloadedInfo>();
            request.DownloadsList.add(info);
            request.StartNextDownload = false;
            deleteDownloadedProduct(request);
        }
    }


    /**
     * currentRequest is set before any async work, so isDownloadActive is already true while the
     * initialization flow or downloader thread starts up.
     */
    synchronized private void beginDownload(DownloadedInfo info){
        currentRequest = new DownloaderRequest(handler,this, mContext, info, mListener);

        // Items without a content URL or license go through the initialization flow on its own
        // thread; the others go straight to a downloader thread.
        if(initializationNeeded(info)) {
            SdkLog.getLogger().log(Level.INFO, "Download lacks needed info. Starting download initialization flow...");
            IDownloadInitializationFlow.IListener listener = this.initializationFlowListener;
            info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadStarted;
            // The flow gets a clone, so it works on its own copy and not on the object held by
            // currentRequest.
            DownloadInitializationFlowArgs args = new DownloadInitializationFlowArgs(mContext, info.clone(), listener);
            initializationFlow = initializationFlowFactory.create(args);
            if (initializationFlow != null) {
                Thread t = new Thread(initializationFlow);
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        SdkLog.getLogger().log(Level.SEVERE, "Uncaught exception on another thread when initializing download", throwable);
                    }
                });
                t.start();
            }

        }else{
            startDownloaderThread(currentRequest);
        }
    }

    /**
     * Reports the start and runs the downloader on a new thread; when the factory gives no
     * downloader for the content, a CONTENT_NOT_SUPPORTED error goes through OnDownloadErrored,
     * which frees the slot and starts the next item.
     */
    void startDownloaderThread(DownloaderRequest request){
        SdkLog.getLogger().log(Level.FINE, "Beginning download thread: " + request.downloadInfo.dbId);
        IDownloader downloader = makeDownloader(request);

        if(downloader != null) {
            DownloadedInfo info = request.downloadInfo;
            // The Started status is set on the request's own info object before notifying, so the
            // application sees it.
            info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadStarted;
            listener.OnDownloadStarted(info);
            Thread t = new Thread(downloader);
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    SdkLog.getLogger().log(Level.SEVERE, "Uncaught exception on downloader thread", throwable);
                }
            });
            t.start();
        }else{
            OnDownloadErrored(new DownloaderErroredResponse(request.downloadInfo, null,
                    DRMDownloadException.make(
                    "Content type is not supported",
                    Enums.CDDRMDownloadExceptionType.CONTENT_NOT_SUPPORTED)));
        }
    }

    /**
     * Builds the request's downloader through the factory the dependency container hands on. The
     * application passes the DRM agent's dependencies on when it holds them.
     */
    private IDownloader makeDownloader(DownloaderRequest request) {
        // The application context, not the given context, is tested for the DRM dependency
        // container; if it does not implement it, null is passed on.
        Context app = request.context.getApplicationContext();
        return DownloadSdkDependencyProvider.getInstance(request.context).getDownloaderFactory().make(request,
                app instanceof ICDDrmAgentInitDependencyContainer ? (ICDDrmAgentInitDependencyContainer) app : null);
    }

    /**
     * Needs initialization when there is no content URL, or when the content is protected and no
     * license is held. Example: URL set, IsContentProtected true, LicenseAcquired false gives
     * true; URL set and unprotected gives false.
     */
    public boolean initializationNeeded(DownloadedInfo info){
        return (info.ContentURL == null || (info.IsContentProtected && info.LicenseAcquired == false));
    }

    /**
     * Picks the next item from the queue provider only when the slot is free: none left signals
     * finished, an unusable connection suspends, otherwise the item begins.
     */
    synchronized private void startNextDownload(){
        if(isDownloadActive()){
            SdkLog.getLogger().log(Level.WARNING, "checkAndStartNextDownload called but downloads already running");
            return;
        }

        SdkLog.getLogger().log(Level.FINE, "Starting next download");

        DownloadedInfo nextDownload = queueDataProvider.getNextDownload();
        if(nextDownload != null)
            SdkLog.getLogger().log(Level.INFO, "Found active download in status: " + nextDownload.DownloadStatus);
        if(nextDownload == null){
            SdkLog.getLogger().log(Level.FINE, "No download found to start.");
            signalDownloadsFinished();
        }else if(!DataConnectionManager.isNetworkAvailable(mContext)
                || (!DataConnectionManager.hasWiFiConnection(mContext) && DataConnectionManager.hasDataConnection(mContext)
                && !mUseCellularData)){//no internet or cellular data when wifi preferred
            SdkLog.getLogger().log(Level.FINE, "No internet connection available. Suspending downloads.");
            // With no current request, suspendDownloader suspends the next queued item, so that
            // item keeps its place.
            suspendDownloader();
        } else{
            SdkLog.getLogger().log(Level.FINE, "Found a Download candidate to start, calling Begin download...:" + nextDownload.dbId);
            beginDownload(nextDownload);
        }
    }

    @Override
    synchronized public boolean pauseDownload(PauseDownloadRequest pauseDownloadRequest) {
        SdkLog.getLogger().log(Level.FINE, "Attempting pause request ");
        if(currentRequest != null
                && currentRequest.downloadInfo != null
                && currentRequest.downloadInfo.dbId.equals(pauseDownloadRequest.DownloadedInfoDbId)){
            SdkLog.getLogger().log(Level.FINE, "Pausing download for " + currentRequest.downloadInfo);
            // The delegate is reset to mListener so the downloader's pause result reaches
            // OnDownloadPaused here.
            currentRequest.delegate = this.mListener;
            if(currentRequest.Downloader != null) {
                currentRequest.Downloader.pauseDownload();
            }else{
                currentRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
                startNextDownload();
                listener.OnDownloadPaused(currentRequest.downloadInfo);
            }
            SdkLog.getLogger().log(Level.FINE, "Pause request succesful." );
            return true;
        }

        return false;
    }

    @Override
    synchronized public void deleteDownloadedProduct(DeleteDownloadedProductRequest deleteRequest){
        DeleteDownloadedProductResponse response = new DeleteDownloadedProductResponse();
        if(deleteRequest.DownloadsList == null || deleteRequest.DownloadsList.size() <= 0) {
            SdkLog.getLogger().log(Level.WARNING, "No downloads found in download delete request");
            return;
        }
        SdkLog.getLogger().log(Level.INFO, "Deleting. Number of downlaods in request: " + deleteRequest.DownloadsList.size());

        List<DownloaderRequest> itemsToDeleteAsync = new ArrayList<DownloaderRequest>();

        //Sort the previously downloaded versus the actively downloading/initializing
        for (DownloadedInfo info : deleteRequest.DownloadsList
            ) {
            // Items without a dbId cannot be matched or stored, so they are skipped.
            if(info == null || info.dbId == null) {
                SdkLog.getLogger().log(Level.WARNING, "DownloadedInfo on deleteRequest doesn't contain dbId");
                continue;
            }
            if(currentRequest == null || !currentRequest.downloadInfo.dbId.equals(info.dbId)){
                SdkLog.getLogger().log(Level.INFO, "Deleting item that is not in queue");
                // An item that never got a content URL has nothing on disk, so a deleted response
                // with zeroed sizes is reported through mListener instead of going through a
                // downloader.
                if(info.ContentURL == null){
                    response.ItemsRemovedFromQueue = true;
                    response.DownloadInfo = new ArrayList<DownloadedInfo>();
                    response.DownloadInfo.add(info);
                    info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadDeleted;
                    //reset the sizes explicitly for a download that never got content
                    info.FileSizeDownloadedBytes = 0l;
                    info.FileSizeTotalBytes = 0l;
                    info.IsReadyToPlay = false;
                    mListener.OnDownloadDeleted(response);
                }else{
                    // A fresh request is built so that a downloader can remove the stored content
                    // and report back through mListener.
                    deleteFromStorage(createDownloaderRequest(info));
                }
            }else if(!currentRequest.isDownloading() && !isInitializing(currentRequest.downloadInfo)){
                SdkLog.getLogger().log(Level.FINE, "Removing a non downloading download: DbId: " + currentRequest.downloadInfo.dbId);
                deleteFromStorage(currentRequest);
                response.ItemsRemovedFromQueue = true;
            }else{
                // Active items are deleted after the loop, in the order they were collected.
                itemsToDeleteAsync.add(currentRequest);
            }
        }

        if(itemsToDeleteAsync.size() > 0){
            //Delete from DB one at a time
            SdkLog.getLogger().log(Level.INFO, "Found initializing/downloading items. Attempting delete");
            for (DownloaderRequest request : itemsToDeleteAsync) {
                // A running initialization flow is cancelled first so it cannot go on working on a
                // download that is being removed.
                if(isInitializing(request.downloadInfo)){
                    SdkLog.getLogger().log(Level.INFO, "Canceling initialization flow for dbId: " + request.downloadInfo.dbId);
                    initializationFlow.cancel();
                }
                SdkLog.getLogger().log(Level.FINE, " Removing downloaded content for  DbId: " + request.downloadInfo.dbId);
                deleteFromStorage(request);
                markDownloadInactive(request);
                // The remove status item is run synchronously through the executor, and the
                // database row is deleted only if the executor reports that dbId as processed;
                // otherwise the row stays.
                UpdateDownloadStatusItem item = UpdateDownloadStatusHelper.createRemoveStatusItem(mContext, request.downloadInfo.dbId);
                List<UpdateDownloadStatusItem> itemsToProcess = new ArrayList<>();
                itemsToProcess.add(item);
                SdkLog.getLogger().log(Level.INFO, " Calling UpdateDownloadStatusExecutor for Db ID  " + request.downloadInfo.dbId);
                UpdateDownloadStatusExecutorResult result = UpdateDownloadStatusExecutor.process(mContext, itemsToProcess);
                if(UpdateDownloadStatusExecutorResult.isSuccessFullyProcessed(result, request.downloadInfo.dbId)){
                    SdkLog.getLogger().log(Level.INFO, " deleteDownloadedProduct :  Update status successful and now calling safe delete for Db ID " + request.downloadInfo.dbId);
                    deleteFromDatabase(request);
                } else{
                    SdkLog.getLogger().log(Level.INFO, " deleteDownloadedProduct :  Update status unsuccessful for Db ID " + request.downloadInfo.dbId);
                }
                response.ItemsRemovedFromQueue = true;
            }
        }

        // deleteQueuedDownloads sets this false so that interrupting does not start a queued item.
        if(deleteRequest.StartNextDownload)
            startNextDownload();

        return;
    }

    private DownloaderRequest createDownloaderRequest(DownloadedInfo info){
        return new DownloaderRequest(handler,this, mContext, info, mListener);
    }

    private void markDownloadInactive(DownloaderRequest request) {
        new ProductStoreClient(mContext).updateDownloadToInActiveState(request.downloadInfo.dbId);
    }

    private void deleteFromDatabase(DownloaderRequest request) {
        downloadDataProvider.deleteDownload(request.downloadInfo);
    }

    /**
     * Returns true once the downloader's delete has been issued, not when it is done; false when
     * there is no content URL or when any step throws, since exceptions are logged and swallowed.
     */
    private boolean deleteFromStorage(DownloaderRequest request){
        try {
            SdkLog.getLogger().log(Level.INFO, "Deleting entire download from storage: dbId: " + request.downloadInfo.dbId.toString());
            // Setting mListener as delegate sends the downloader's delete result to
            // OnDownloadDeleted.
            request.delegate = mListener;

            if (request.downloadInfo.ContentURL != null) // only call downloader delete if content url is set
            {
                //reuse the request's downloader if it already has one.
                IDownloader downloader = (request.Downloader == null ? makeDownloader(request) : request.Downloader);
                downloader.deleteDownload();
                SdkLog.getLogger().log(Level.INFO,"Issued delete request to downloader");
                // The captions file and scrubber file are deleted directly; each result is only
                // logged, so a failed file delete does not change the return value.
                if (request.downloadInfo.ClosedCaptionFilePath != null) {
                    SdkLog.getLogger().log(Level.INFO,"Captions folder found. Starting process to delete captions folder");
                    File file = new File(request.downloadInfo.ClosedCaptionFilePath);
                    SdkLog.getLogger().log(Level.FINE,"Attempting to delete CC file " + file.getAbsolutePath());
                    boolean result = file.delete();
                    SdkLog.getLogger().log(Level.FINE,"Closed captions deleted: " + result);
                }
                if (Strings.isNotNullOrWhiteSpace(request.downloadInfo.ScrubberVideoLocalPath)) {
                    SdkLog.getLogger().log(Level.INFO,"Captions folder found. Starting process to delete captions folder");
                    File file = new File(request.downloadInfo.ScrubberVideoLocalPath);
                    SdkLog.getLogger().log(Level.FINE,"Attempting to delete CC file " + file.getAbsolutePath());
                    boolean result = file.delete();
                    SdkLog.getLogger().log(Level.FINE,"Scrubber image file deleted: " + result);
                }
                SdkLog.getLogger().log(Level.FINE,"Finished deleting ");
                return true;
            }else {
                SdkLog.getLogger().log(Level.INFO,"No content url, download initialization flow pending, " +
                        "nothing to delete from storage");
            }
        }catch (Exception e){
            SdkLog.getLogger().log(Level.SEVERE, "Error deleting file from storage", e);
        }

        return false;
    }

    /**
     * True when the latest initialization flow was created for this download's dbId.
     */
    private boolean isInitializing(DownloadedInfo info) {
        return initializationFlow != null
                && initializationFlow.getArgs().getDownloadedInfo().dbId == info.dbId;
    }

    @Override
    synchronized public void initializeDownloader(RecreateDownloadQueueRequest ideRequest){
        SdkLog.getLogger().log(Level.FINE, "Initializing downloader");
        List<DownloadedInfo> queuedDownloads = queueDataProvider.initialize();
        if(queuedDownloads != null && queuedDownloads.size() > 0){
            for (DownloadedInfo item : queuedDownloads) {
                listener.OnDownloadAddedToQueue(item);
            }
        }

        startNextDownload();
    }

    @Override
    public synchronized int getQueueSize(){
        return this.queueDataProvider.getActiveDownloadCount();
    }

    @Override
    public synchronized int getQueuedItemCount() {
        return 0;
    }

    /**
     * True while any request holds the single slot, whether it is initializing or downloading.
     */
    @Override
    public synchronized Boolean isDownloadActive(){
        if(currentRequest != null) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public synchronized void startDownloader() {
        startUpdateDownloadStatusService((UpdateDownloadStatusItem) null);
        startNextDownload();
    }

    @Override
    synchronized public boolean suspendDownloader(){
        SdkLog.getLogger().log(Level.FINE, "Suspending downloader");
        boolean downloadWasSuspended = false;
        if(currentRequest != null){
            SdkLog.getLogger().log(Level.FINE, "Suspending download for :" + currentRequest.downloadInfo.dbId);
            currentRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
            if(currentRequest.Downloader != null) {
                DownloaderPauseRequest request = new DownloaderPauseRequest(null, true);
                // The downloader is asked to pause with no token, so its callback is not treated
                // as a rearrange.
                currentRequest.Downloader.pauseDownload(request);
            }

            // Stores the suspended status, notifies the application and frees the slot.
            OnDownloadSuspended(currentRequest.downloadInfo);
            downloadWasSuspended = true;
        }

        if(!downloadWasSuspended){
            //nothing active: suspend the next queued download instead
            DownloadedInfo candidate = queueDataProvider.getNextDownload();
            if(candidate != null && candidate.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadQueued) {
                SdkLog.getLogger().log(Level.FINE, "Suspending queued download for :" + candidate.dbId);
                candidate.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
                OnDownloadSuspended(candidate);
                downloadWasSuspended = true;
            }
        }

        return downloadWasSuspended;
    }

    @Override
    public void setUseCellularData(boolean useCellularData){
        DownloadQueueManager.mUseCellularData = useCellularData;
    }

    @Override
    synchronized public void rearrangeDownloads(List<DownloadedInfo> itemsInNewOrder, int numberOfDownloadsAllowedToDownloadSimultaneously){

        if(ListUtil.isNullOrEmpty(itemsInNewOrder)){
            SdkLog.getLogger().log(Level.WARNING, "No downloads in rearrange request");
            notifyInvalidRearrangeRequest();
            return;
        }

        if(numberOfDownloadsAllowedToDownloadSimultaneously < 0){
            SdkLog.getLogger().log(Level.WARNING, "Invalid position in rearrange request");
            notifyInvalidRearrangeRequest();
            return;
        }

        // The first item is read before and after the reorder, so a change of head can be
        // detected.
        DownloadedInfo previouslyActiveDownload = queueDataProvider.getNextDownload();
        DownloadRearrangeResponse response = queueDataProvider.rearrange(itemsInNewOrder, numberOfDownloadsAllowedToDownloadSimultaneously);
        DownloadedInfo nowActiveDownload = queueDataProvider.getNextDownload();

        // A different item now comes first while the current one is downloading, so the current
        // one is paused with the response as token; OnDownloadPaused requeues it and signals
        // completion later.
        if(currentRequest != null
                && !nowActiveDownload.dbId.equals(currentRequest.downloadInfo.dbId)
                && currentRequest.downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloading){
            //need to send a pause request and pause one download.
            SdkLog.getLogger().log(Level.INFO, "After rearrange need to start another download. Sending pause request.");
            DownloaderPauseRequest request = new DownloaderPauseRequest(response, false);
            currentRequest.Downloader.pauseDownload(request);
            //the rearrange completes once the downloader reports the pause.
            return;
        }

        // When the old head was suspended and lost first place, it is queued again and the new
        // head is suspended in its place, so the suspension stays on the first item.
        if(previouslyActiveDownload.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadSuspended
                && !previouslyActiveDownload.dbId.equals(nowActiveDownload.dbId)){
            //The previously active download was suspended and another one is now first:
            //queue the previous one again and suspend the new first one instead.
            SdkLog.getLogger().log(Level.INFO, "Previous download was suspended. Now another download needs to be suspended.");

            //queue the current active download
            SdkLog.getLogger().log(Level.FINE, "Queuing download: " + previouslyActiveDownload.dbId);
            // The queued status is stored on a freshly loaded record, while the notification below
            // carries the in-memory object.
            DownloadedInfo downloadedInfo = this.downloadDataProvider.getDownloadByDbId(previouslyActiveDownload.dbId);
            downloadedInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
            this.downloadDataProvider.updateDownload(downloadedInfo);
            queueDownload(previouslyActiveDownload);

            //suspend the new first download
            this.OnDownloadSuspended(nowActiveDownload);

            this.signalDownloadRearrangeComplete(response);
        }else{
            this.signalDownloadRearrangeComplete(response);
        }
    }

    /**
     * Builds a failed InvalidRequest response and sends it through the normal completion callback.
     */
    public void notifyInvalidRearrangeRequest(){
        DownloadRearrangeResponse response =
                new DownloadRearrangeResponse(false, Enums.DownloadRearrangeErrorType.InvalidRequest);
        this.signalDownloadRearrangeComplete(response);
    }

    /**
     * The item goes under the "parcelable" extra; startDownloader passes null here.
     */
    private void startUpdateDownloadStatusService(UpdateDownloadStatusItem item) {
        Intent statusIntent = new Intent(mContext, UpdateDownloadStatusService.class);
        statusIntent.putExtra("parcelable", item);
        mContext.startService(statusIntent);
    }
}
