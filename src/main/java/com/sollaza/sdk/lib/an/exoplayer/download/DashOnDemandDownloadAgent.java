/*
 * Drives offline downloads of one DASH content URL. getAgent hands out one cached agent per
 * lower-cased URL, whose persisted record is looked up in the constructor and created on demand by
 * ensureDownloadLoaded. startDownload runs on a pool thread: it fixes a local folder, builds
 * download items from the database or, when none are stored, from a manifest saved to disk and
 * parsed, then hands the pending items to a coordinator whose callbacks go to CoordinatorListener.
 * That listener updates sizes through the file size updater and relays start, throttled progress,
 * completion and errors to the caller's Listener. retrieveOfflineLicenseSync fetches a Widevine
 * license only when no remaining duration is found for the stored key, and blockingDeleteDownload
 * cancels work, removes records and files and starts a purge, with a shared cancel flag checked
 * between stages of a run.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.util.Pair;

import com.sollaza.sdk.lib.an.exoplayer.RendererUtility;
import com.sollaza.sdk.lib.an.exoplayer.factory.DashDownloadFileSizeUpdaterFactory;
import com.sollaza.sdk.lib.an.exoplayer.factory.DownloadableItemListCoordinatorFactory;
import com.sollaza.sdk.lib.an.exoplayer.interfaces.IDashFileSizeUpdater;
import com.sollaza.sdk.lib.an.exoplayer.manifest.AscendonDashManifest;
import com.sollaza.sdk.lib.an.exoplayer.parser.DashParserFactory;
import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import sdk.contentdirect.common.LogExecutionTime;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.file.FileUtility;
import sdk.contentdirect.common.file.SingleConnectionFileDownloader;
import sdk.contentdirect.common.threading.CancellableAsyncOperation;
import sdk.contentdirect.common.threading.ThreadPoolScheduler;
import sdk.contentdirect.common.throttle.MethodCallThrottle;
import sdk.contentdirect.common.utilities.BaseDownloadableListCoordinator;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.helper.PurgeDownloadExecutor;
import sdk.contentdirect.db.persistentmodels.IPersistentDashOnDemandDownloadItemCollection;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

/**
 * Agent for executing all onDemand (offline) download operations (e.g. start, stop, retrieve download meta data, retrieve offline license, etc)
 */
public class DashOnDemandDownloadAgent extends CancellableAsyncOperation {
    /**
     * Header name under which the request's auth token is sent with each license request.
     */
    private final String licenseRequestTokenKey = "LicenseRequestToken";
    /**
     * Passed to each CoordinatorListener's MethodCallThrottle so size recalculation and progress
     * reporting are spaced out instead of running on every coordinator event.
     */
    public static final int DOWNLOAD_UPDATE_THROTTLE_THRESHOLD_MS = 1000;
    /**
     * Every item of the download, not only pending ones; set in startDownload before
     * kickOffDownloads, which passes it to the file size updater, so it must be assigned first.
     */
    private List<PersistentDashOnDemandDownloadItem>mDashItemsCollection;
    /**
     * Created in kickOffDownloads before the coordinator starts; CoordinatorListener callbacks
     * call it and rely on that order.
     */
    private IDashFileSizeUpdater mDownloadFileSize;
    /**
     * Coordinator of the current run; blockingCancel forwards to it once a run has created one.
     */
    private BaseDownloadableListCoordinator mCoordinator;
    /**
     * Agents keyed by lower-cased content URL; weak references let an unused agent be collected,
     * after which getAgent builds a new one. Access goes through getAgent, which is static
     * synchronized.
     */
    private static final HashMap<String, WeakReference<DashOnDemandDownloadAgent>> agentCache = new HashMap<>();
    /**
     * Application context, so a globally cached agent does not keep an activity alive.
     */
    private Context context;
    private String contentUrl;
    /**
     * Persisted record for the URL; may be the NullPersistentDashDownload placeholder until
     * ensureDownloadLoaded replaces it, and is re-read after a delete.
     */
    private PersistentDashDownload download;
    /**
     * Profile read from the manifest in createDownloadItems, later used to pick the file size
     * updater and the coordinator.
     */
    private Enums.DashProfile mDashProfile;

    /**
     * A null URL is rejected first; the record is looked up with retrieve here, while
     * ensureDownloadLoaded switches to retrieveOrCreate when the placeholder is held.
     */
    private DashOnDemandDownloadAgent(Context context, String contentUrl) {
        if (contentUrl == null)
            throw new IllegalArgumentException("ContentUrl is required.");

        this.context = context.getApplicationContext();
        this.contentUrl = contentUrl;
        download = PersistentDashDownload.retrieve(this.context, contentUrl);
    }

    /**
     * Returns an instance of DownloadAgent for handling operations on downloaded/downloadable content with
     * a particular content url.   Each agent retrieved only has one instance globally (i.e. agents are cached globally).
     *
     * @param context    the context.
     * @param contentUrl the contents url.
     * @return the download agent instance.
     */
    public static synchronized DashOnDemandDownloadAgent getAgent(Context context, String contentUrl) {
        DashOnDemandDownloadAgent agent = null;
        HashMap instances = DashOnDemandDownloadAgent.agentCache;
        // URLs that differ only in case share one agent, e.g. .../Movie.mpd and .../movie.mpd. A
        // null URL fails here with a NullPointerException, before the constructor's own check.
        String normalizedContentUrl = contentUrl.toLowerCase();
        if (instances.containsKey(normalizedContentUrl)) {
            WeakReference wr = (WeakReference) instances.get(normalizedContentUrl);

            // The key may still be present with a cleared reference once the agent was
            // garbage-collected; agent then stays null and a new one is built below.
            if (wr != null) {
                agent = (DashOnDemandDownloadAgent) wr.get();
            }
        }

        if (agent == null) {
            agent = new DashOnDemandDownloadAgent(context, contentUrl);
            // Stored under the same lower-cased key, replacing any cleared entry.
            instances.put(contentUrl.toLowerCase(), new WeakReference<>(agent));
        }

        return agent;
    }

    /**
     * Retrieve offline license synchronously (blocking) and store to download.
     *
     * @param acquireLicenseRequest the license request (acquisition url, auth token and content url).
     * @throws IOException                  the io exception.
     * @throws UnsupportedDrmException      the unsupported drm exception.
     * @throws DrmSession.DrmSessionException the drm session exception.
     * @throws InterruptedException         the interrupted exception.
     */
    public void retrieveOfflineLicenseSync(AcquireLicenseRequest acquireLicenseRequest) throws InterruptedException,
            DrmSession.DrmSessionException, IOException, UnsupportedDrmException {
        // A record must exist so the key set id fetched below can be saved on it.
        ensureDownloadLoaded();

        DashDependencyProvider dashProvider = new DashDependencyProvider();
        String licenseAcquisitionUrl= acquireLicenseRequest.getlicenseAcquisitionURL();
        SdkLog.getLogger().log(Level.FINE,"licenseAcquisitionURL "+licenseAcquisitionUrl);
        try {
            // License requests go through the provider's TLS HTTP data source factory, with the
            // auth token added as a request header on every key request.
            HttpMediaDrmCallback drmCallback =
                    new HttpMediaDrmCallback(licenseAcquisitionUrl, dashProvider.getTlsHttpDataSourceFactory(context) );
            String authToken = acquireLicenseRequest.authToken;
            drmCallback.setKeyRequestProperty(licenseRequestTokenKey,authToken);
            // Widevine helper built from a fresh framework MediaDrm, with no optional key request
            // parameters.
            OfflineLicenseHelper<FrameworkMediaCrypto> licenseHelper = new OfflineLicenseHelper<>( C.WIDEVINE_UUID, FrameworkMediaDrm.newInstance( C.WIDEVINE_UUID), drmCallback , null);

            Pair<Long, Long> timeRemaining = null;
            // Only a stored key id can be checked; without one, timeRemaining stays null and a new
            // license is fetched.
            if (this.download.drmKeyId != null) {
                timeRemaining = licenseHelper.getLicenseDurationRemainingSec(this.download.getDrmKeyIdByteArray());
                if (timeRemaining != null) {
                    SdkLog.getLogger().log(Level.INFO, "Time remaining on license: timeRemaining.first " + timeRemaining.first + "timeRemaining.second == null" + timeRemaining.second);
                }
            }
            // A null result from the helper, or no stored key, counts as no usable license; any
            // non-null pair keeps the existing license.
            boolean needToFetchLicense = (timeRemaining == null);
            if(needToFetchLicense) {
                SdkLog.getLogger().log(Level.INFO, "No time remaining found on license, retrieving new license");
                byte[] keySetId = null;
                SdkLog.getLogger().log(Level.FINE,"Attempting to fetch dashManifest from local disk");
                // The locally saved manifest is tried first; loadManifestLocal returns null on any
                // failure, which sends control to the HTTP branch.
                DashManifest dashManifest = loadManifestLocal(dashProvider, acquireLicenseRequest.contentURL);
                if (dashManifest != null) {
                    SdkLog.getLogger().log(Level.FINE,"dashManifest loaded from local disk");
                    // DRM init data comes from the first period, read through the same local data
                    // source the manifest came from.
                    keySetId = licenseHelper.downloadLicense(DashUtil.loadDrmInitData(
                            dashProvider.getManifestLocalStoreSourceFactory(context).createDataSource(), dashManifest.getPeriod(0)));

                } else {
                    SdkLog.getLogger().log(Level.FINE,"Attempting to fetch dashManifest from HTTP data source");
                    // Fallback: the manifest is downloaded over HTTP and init data is read through
                    // the plain HTTP data source.
                    dashManifest = fetchManifestHttp(dashProvider, acquireLicenseRequest.contentURL);
                    keySetId = licenseHelper.downloadLicense(DashUtil.loadDrmInitData(
                            dashProvider.getHttpDataSourceFactory(context).createDataSource(), dashManifest.getPeriod(0)));
                    SdkLog.getLogger().log(Level.FINE,"dashManifest loaded from http");
                }
                // The returned key set id is persisted on the record, where later checks and
                // license release read it.
                this.download.setOfflineKeySetId(keySetId);


                SdkLog.getLogger().log(Level.INFO, "Successfully retrieved license");
            }
            else {
                SdkLog.getLogger().log(Level.INFO, "time remaining on existing license, not retrieving a new license");
            }
        }
        catch (Exception e) {
            // Logs and rethrows the same exception, so callers still see the original checked
            // type.
            SdkLog.getLogger().log(Level.SEVERE, "Error getting offline license", e);
            throw e;
        }
    }

    /**
     * Swaps the placeholder for a real record, creating one if needed; a record that is already
     * real is returned as is.
     */
    private PersistentDashDownload ensureDownloadLoaded() {
        if (download == PersistentDashDownload.NullPersistentDashDownload)
            download = PersistentDashDownload.retrieveOrCreate(context, contentUrl);

        return download;
    }

    /**
     * Get downloaded bit rate of video for reporting purposes
     * @return the download video bit rate
     */
    public int getDownloadedVideoBitRate(){
        // Reads items fresh from the table rather than from mDashItemsCollection, so it also works
        // when no run has happened in this process.
        PersistentDashDownload dashDownload = this.download;
        if(dashDownload!= PersistentDashDownload.NullPersistentDashDownload) {
            List<PersistentDashOnDemandDownloadItem> dashOnDemandDownloadItems = DashOnDemandDownloadItemTable.retrieveItemsByDashDownloadId(this.context, dashDownload.id);
            if (ListUtil.isNotNullOrEmpty(dashOnDemandDownloadItems)) {
                // The first item with track type 2 decides the result; the placeholder record, no
                // items or no such track all end in the warning and 0.
                for (DashOnDemandDownloadItem downloadItem : dashOnDemandDownloadItems) {
                    // track type 2 is the video track
                    if (downloadItem.trackType == 2)
                        return downloadItem.bitRate;
                }
            }
        }
        SdkLog.getLogger().log(Level.WARNING, "No matching video track found to return bit rate on");

        return 0;
    }

    /**
     * Forwards the cancel to the coordinator, if a run has created one, before setting the agent's
     * own cancelled state.
     */
    @Override
    public synchronized void blockingCancel() {
        SdkLog.getLogger().log(Level.INFO, "Cancel requested");

        if (mCoordinator != null)
            mCoordinator.blockingCancel();

        super.blockingCancel();
    }
    /**
     * Delete the download indicated by this agents.
     */
    public void blockingDeleteDownload() {
        // download no longer exists
        if (this.download == PersistentDashDownload.NullPersistentDashDownload)
            return;

        // stop any work
        this.blockingCancel();

        // A null record, as distinct from the placeholder handled above, is rejected after work
        // has been cancelled.
        if(this.download==null){
            throw new IllegalArgumentException("Dash download has to be initialized before calling delete");
        }
        // License release is attempted only inside this branch; any failure is logged and data
        // deletion still goes ahead.
        if (this.download.drmKeyId == null) {
            Pair<Long, Long> timeRemaining = null;
            try {
                OfflineLicenseHelper<FrameworkMediaCrypto> licenseHelper = OfflineLicenseHelper.newWidevineInstance(null, null);
                if (Strings.isNotNullOrWhiteSpace(this.download.drmKeyId)) {
                    timeRemaining = licenseHelper.getLicenseDurationRemainingSec(this.download.getDrmKeyIdByteArray());
                }
                // A release is attempted only when no remaining duration was obtained for the key.
                if (timeRemaining == null) {
                    licenseHelper.releaseLicense(this.download.getDrmKeyIdByteArray());
                }
            } catch (Exception e) {
                // Errors from the license helper are logged as warnings and do not stop deletion.
                SdkLog.getLogger().log(Level.WARNING, "Error deleting license", e);
            }
        }

        // Removes record, files and purge state, then re-reads the record by URL so the agent no
        // longer refers to the deleted one.
        deleteDownloadData();
        this.download = PersistentDashDownload.retrieve(context, contentUrl);
    }

    /**
     * Deletes all data associated with the download (information and local files)
     * and starts the purge of the download
     */
    private void deleteDownloadData() {
        // Uses the id and localPath of the record still held; the field is reassigned only after
        // this method returns.
        PersistentDashDownload.delete(context, download.id);
        SdkLog.getLogger().log(Level.FINE,"DashDownloadInfo delete execution completed..");

        FileUtility.delete(download.localPath, true);
        SdkLog.getLogger().log(Level.FINE,"File delete execution completed...");

        SdkLog.getLogger().log(Level.INFO,"Starting PurgeDownloadService... with Dash ID " + download.id );
        // The purge is keyed by the same id read before the field is replaced.
        PurgeDownloadExecutor.process(this.context, this.download.id);

    }

    /**
     * Determine whether there are any files awaiting download
     *
     * @return true if the download is complete, false otherwise.
     */
    public boolean isFullyDownloaded() {
        // Complete when some bytes are downloaded and that count reaches or exceeds the total: 500
        // of 500 or 510 of 500 is complete, 499 of 500 or 0 of 0 is not. equals compares the boxed
        // values, since == on Long would compare references.
        return (download.downloadedSize != null && download.downloadedSize > 0
                && (download.downloadedSize.equals(download.size) || download.downloadedSize > download.size));
    }

    /**
     * Return the DashDownload represented by this agent
     *
     * @return the download
     */
    public PersistentDashDownload getDashDownload() {
        return download;
    }

    /**
     * Start the download
     *
     * @param provider     the provider.
     * @param localDataDir the local directory to store the download.
     * @param targetBitrate the bit rate to select tracks by.
     * @param mListener    the mListener for download updates/events.
     */
    void startDownload(final DashDependencyProvider provider, final String localDataDir, final Integer targetBitrate, final Listener mListener) throws IOException, DRMDownloadException {
        // A record must exist before the checks below read its sizes.
        ensureDownloadLoaded();

        // When already complete or a run is active, the method returns without any listener call.
        if (this.isFullyDownloaded()) {
            return;
        }

        if (this.isDoingWork()) {
            return;
        }

        // Network and database work runs on the shared pool; the caller returns at once and learns
        // the outcome only through the listener.
        ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears any earlier cancel before marking the agent busy for this run.
                    DashOnDemandDownloadAgent.this.setIsCancelled(false);
                    DashOnDemandDownloadAgent.this.setDoingWork(true);
                    SdkLog.getLogger().log(Level.INFO, "Starting initialization of download");

                    // Creates and persists a per-download folder on the first run, reusing it
                    // afterwards.
                    String localPath = resolveLocalPath(localDataDir);

                    // Cancel checks sit between stages: a cancel stops the run at the next check,
                    // and onCancelled is called instead of any listener completion.
                    if(DashOnDemandDownloadAgent.this.getIsCancelled()){
                        SdkLog.getLogger().log(Level.FINE, "Cancelled is called after retrieving local path");
                        DashOnDemandDownloadAgent.this.onCancelled();
                        return;
                    }
                    // Failures surface as DRMDownloadException and reach the first catch below.
                    IPersistentDashOnDemandDownloadItemCollection dashOnDemandDownloadItemCollection = createDownloadItems(provider, localPath, targetBitrate);

                    // Full item list kept for the file size updater; pending items are taken
                    // separately below.
                    mDashItemsCollection = Collections.unmodifiableList(dashOnDemandDownloadItemCollection.getAllListOfPersistentItemList());

                    if(DashOnDemandDownloadAgent.this.getIsCancelled()) {
                        SdkLog.getLogger().log(Level.FINE, "Cancelled is called after retrieving dash  manifest");
                        DashOnDemandDownloadAgent.this.onCancelled();
                        return;
                    }

                    List<PersistentDashOnDemandDownloadItem> mDashItemsToDownload = Collections.unmodifiableList(dashOnDemandDownloadItemCollection.getAllListOfPersistentItemsToDownload());

                    // No pending items means every item is already done, so completion is reported
                    // directly without creating a coordinator.
                    if (ListUtil.isNullOrEmpty(mDashItemsToDownload)) {
                        SdkLog.getLogger().log(Level.INFO, "No items to download, raising complete");
                        if(DashOnDemandDownloadAgent.this.getIsCancelled()){
                            SdkLog.getLogger().log(Level.FINE,  "Cancelled is called after retrieving total size and downloaded size ");
                            DashOnDemandDownloadAgent.this.onCancelled();
                            return;
                        }
                        notifyDownloadCompleted(mListener);
                        return;
                    }

                    SdkLog.getLogger().log(Level.INFO, "Number of items to : " + mDashItemsToDownload.size());

                    // Last cancel check before the coordinator is started.
                    synchronized (this) {

                        SdkLog.getLogger().log(Level.FINE,  "Cancelled is called after retrieving total size and downloaded size ");
                        if(DashOnDemandDownloadAgent.this.getIsCancelled()){
                            DashOnDemandDownloadAgent.this.onCancelled();
                            return;

                        }
                        SdkLog.getLogger().log(Level.INFO, "Kicking off downloads");
                        kickOffDownloads(dashOnDemandDownloadItemCollection, mListener);
                    }

                }

                catch (DRMDownloadException drme) {
                    // Download errors are passed to the listener unchanged.
                    SdkLog.getLogger().log(Level.SEVERE, drme.getMessage(), drme);
                    mListener.onDownloadError(drme);
                }

                catch (SQLiteFullException sqle) {
                    SdkLog.getLogger().log(Level.SEVERE, sqle.getMessage(), sqle);
                    // A full database is reported as a disk space error.
                    DRMDownloadException drme = DRMDownloadException.make("Db full error when starting download", Enums.CDDRMDownloadExceptionType.DiskSpaceException);
                    mListener.onDownloadError(drme);
                }

                catch (Exception e) {
                    SdkLog.getLogger().log(Level.SEVERE, e.getMessage(), e);
                    // Any other failure is wrapped as a general error carrying the original
                    // message.
                    DRMDownloadException drme = DRMDownloadException.make("Error while Starting download "+e.getMessage(), Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR);
                    mListener.onDownloadError(drme);
                }
                finally {
                    // Clears the busy flag on every way out of run, including cancels, early
                    // returns and errors.
                    DashOnDemandDownloadAgent.this.setDoingWork(false);
                }
            }
        });
    }

    /**
     * Resolve local path of download
     *
     * @return the resolved data path
     */
    private String resolveLocalPath(String localDataDir) {
        // An existing path is kept, so a resumed download reuses its folder; for a new one, e.g.
        // dir /data/dl, the result is /data/dl/ followed by a random UUID and a slash.
        if (Strings.isNullOrEmpty(download.localPath)) {
            String localPath = localDataDir;

            if (!localPath.endsWith("/"))
                localPath += "/";

            // A random UUID folder keeps each download's files apart from others in the same
            // directory.
            localPath += UUID.randomUUID() + "/";
            SdkLog.getLogger().log(Level.INFO, "Updated local path: " + localPath);

            // Persisted at once, so later runs and deletion find the same folder.
            download.setLocalPath(context, localPath);
        }

        return download.localPath;
    }

    /**
     * Bridges coordinator callbacks to the caller's Listener, turning per-file events into size
     * updates and progress reports; one is created per kickOffDownloads call.
     */
    private class CoordinatorListener extends BaseDownloadableListCoordinator.Listener {
        private final MethodCallThrottle throttle;
        private final Listener listener;


        private CoordinatorListener(Listener listener) {
            this.listener = listener;
            this.throttle = new MethodCallThrottle(DOWNLOAD_UPDATE_THROTTLE_THRESHOLD_MS);
        }

        /**
         * Recomputes the downloaded size through the updater and reports it against the record's
         * total, skipping the report once cancelled.
         */
        Runnable updateSizeRunnable = new Runnable() {
            @Override
            public void run() {
                SdkLog.getLogger().log(Level.FINE, " update download file size : calling updateDownloadSize ");
                Long size = mDownloadFileSize.updateDownloadSize();
                if(!DashOnDemandDownloadAgent.this.getIsCancelled())
                listener.onDownloadProgressUpdate(download.size, size );
            }
        };

        @Override
        public void onFileSizeUpdateComplete(List<IDownloadable> downloadedItems, List<Exception> errors){
                // Totals are computed once file sizes are known; onDownloadStarted fires only
                // while nothing is recorded as downloaded, so a resumed run is not announced as a
                // fresh start.
                mDownloadFileSize.updateTotalSize();
            if(  DashOnDemandDownloadAgent.this.download.downloadedSize==null ||  download.downloadedSize.longValue()==0) {
                listener.onDownloadStarted(download);
            }

        }

        @Override
        public void onDownloaded(IDownloadable downloadable) {
            if(!DashOnDemandDownloadAgent.this.getIsCancelled()) {
                SdkLog.getLogger().log(Level.FINEST, "Downloaded");
                // Finished files and partial updates share the same throttle and runnable, so size
                // recomputation is not run on each event.
                throttle.callMethod(updateSizeRunnable);
            } else {
                SdkLog.getLogger().log(Level.INFO, "Downloaded but cancelled");
            }
        }
        @Override
        public void onDownloadUpdate(IDownloadable downloadable) {
            if(!DashOnDemandDownloadAgent.this.getIsCancelled())
            throttle.callMethod(updateSizeRunnable);


        }

        @Override
        public void onDownloadsComplete(List<IDownloadable> downloadedItems, List<Exception> errors) {
            // The downloaded size is synced before completion is reported, so the record passed on
            // carries the final count.
            mDownloadFileSize.syncDownloadedSize();
            notifyDownloadCompleted(listener);
        }

        @Override
        public void onDownloadError(DRMDownloadException drme) {
            // Coordinator errors are relayed without change.
            listener.onDownloadError(drme);
        }

        /**
         * Interrupted runs and per-file size errors produce no listener call.
         */
        @Override
        public void onDownloadsInterruptedWithError(List<IDownloadable> downloadedItems, List<Exception> errors) {
        }

        @Override
        public void onFileSizeErrored(IDownloadable downloadable, Exception exception){

        }
    }

    /**
     * Notify download completed
     *
     * @param listener the mListener
     */
    private void notifyDownloadCompleted(Listener listener) {
        // Single point where completion is reported, used by both the no-pending-items path and
        // the coordinator listener.
        listener.onDownloadCompleted(download);
    }


    /**
     * Stored items for the record are reused; only when none exist is the manifest saved to the
     * record's manifest path, parsed by a parser chosen from its profile with the target bit rate,
     * and batch-inserted under the folder. IO, null and other failures become DRMDownloadException
     * of IO, nil value and initialization types.
     */
    private IPersistentDashOnDemandDownloadItemCollection createDownloadItems(final DashDependencyProvider provider, String localPath, Integer targetBitRate) throws DRMDownloadException {
        IPersistentDashOnDemandDownloadItemCollection dashOnDemandDownloadItemCollection = null;
        LogExecutionTime logExecutionTime = new LogExecutionTime();
        logExecutionTime.begin();

        try {
            AscendonDashManifest ascendonDashManifest = null;

            // A record without an id has no stored items, so parsing follows.
            if (this.download.id != null ) {
                SdkLog.getLogger().log(Level.INFO, "Retrieving downloads from db");
                dashOnDemandDownloadItemCollection = this.download.retrieveCollectionItemFromItemsByDashDownloadId(this.context);
                SdkLog.getLogger().log(Level.INFO, "Items found in db: " + (dashOnDemandDownloadItemCollection.getAllListOfPersistentItemList() == null ? 0 : dashOnDemandDownloadItemCollection.getAllListOfPersistentItemList().size()));

            }
            if (dashOnDemandDownloadItemCollection == null || ListUtil.isNullOrEmpty(dashOnDemandDownloadItemCollection.getAllListOfPersistentItemList())) {
                // download manifest and store it locally
                SdkLog.getLogger().log(Level.INFO, "Parsing items to download");
                // The manifest is saved locally so the parse below, later profile lookups and
                // license retrieval can read it from disk.
                downloadManifestFile(this.download.contentUrl, this.download.getManifestLocalPath());

                // load manifest from local disk - just created
                ascendonDashManifest = loadManifestLocal(provider, this.download.contentUrl);

                DashParserFactory parserFactory = DashParserFactory.getFactory();
                RendererUtility rendererUtility = new RendererUtility(this.context);
                DashOnDemandDownload entity = parserFactory.getParser(this.context, rendererUtility, ascendonDashManifest.mDashProfileType)
                        .parse(ascendonDashManifest, this.download.contentUrl, targetBitRate);
                // Items are stored first and then re-read, so the returned collection reflects the
                // database rows.
                PersistentDashOnDemandDownloadItem.batchInsert(this.context, entity.items, this.download.id, localPath);
                dashOnDemandDownloadItemCollection = this.download.retrievePersistentDashOnDemandDownloadItemCollection(this.context);
            }

            // load manifest again if not already loaded ( if persisted )
            if (ascendonDashManifest == null ) {
                // On the reuse path the manifest is still loaded from disk so the profile can be
                // set.
                ascendonDashManifest = loadManifestLocal(provider, this.download.contentUrl);
                SdkLog.getLogger().log(Level.INFO," Is manifest loaded successfully "+String.valueOf(this.mDashProfile!=null));
            }

            // If the manifest cannot be read, mDashProfile keeps its previous value.
            if (ascendonDashManifest != null) {
                this.mDashProfile = ascendonDashManifest.mDashProfileType;
                SdkLog.getLogger().log(Level.FINE," Profile type "+this.mDashProfile);

            }
            logExecutionTime.log(Level.INFO, "Time taken to create PersistentDownloadItems");
        } catch (IOException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error creating PersistentDashOnDemandDownloadItem", e);
            throw DRMDownloadException.make("Error creating PersistentDashOnDemandDownloadItem "+e.getMessage(), Enums.CDDRMDownloadExceptionType.IO_ERROR);
        }
        catch (NullPointerException ex){
            SdkLog.getLogger().log(Level.SEVERE, "Error creating PersistentDashOnDemandDownloadItem", ex);
            throw DRMDownloadException.make("Error creating PersistentDashOnDemandDownloadItem "+ex.getMessage(), Enums.CDDRMDownloadExceptionType.NilValueException);
        }
        catch (Exception e){
            SdkLog.getLogger().log(Level.SEVERE, "Error creating PersistentDashOnDemandDownloadItem", e);
            throw DRMDownloadException.make("Error creating PersistentDashOnDemandDownloadItem " +e.getMessage(), Enums.CDDRMDownloadExceptionType.InitializationException);
        }

        return  dashOnDemandDownloadItemCollection;
    }

    /**
     * Download the manifest file synchronously to a local path.
     *
     * @param url           the manifest url.
     * @param localFilePath the local path to store the manifest at.
     * @throws IOException the io exception.
     */
    private void downloadManifestFile(String url, String localFilePath) throws IOException, DRMDownloadException {

        // validate the incoming values
        if ( Strings.isNullOrEmpty(url) || Strings.isNullOrEmpty(localFilePath) )
            throw new IllegalArgumentException( "url or local path of manifest cannot be empty" );

        // No third argument is given; downloadFileSync runs on the calling pool thread.
        SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest downloaderRequest =
                new SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest(url, localFilePath, null);

        (new SingleConnectionFileDownloader()).downloadFileSync(downloaderRequest);
    }

    /**
     * The size updater is built before the coordinator so its callbacks can use it; the
     * coordinator receives every downloadable of the collection and a fresh listener wrapper.
     */
    private void kickOffDownloads(IPersistentDashOnDemandDownloadItemCollection dashOnDemandDownloadItemCollection, Listener listener) {
        List<PersistentDashOnDemandDownloadItem> dashDownloadItems = dashOnDemandDownloadItemCollection
                .getAllListOfPersistentItemsToDownload();

        if (ListUtil.isNotNullOrEmpty(dashDownloadItems)) {
            SdkLog.getLogger().log(Level.INFO, "Kicking off download coordinator");
            mDownloadFileSize = DashDownloadFileSizeUpdaterFactory.getFactory().getFileSizeUpdater(mDashItemsCollection, download, mDashProfile);
            List<IDownloadable> downloadables = Collections.unmodifiableList(dashOnDemandDownloadItemCollection.getAllListOfIDownloadable());

            DownloadableItemListCoordinatorFactory factory = DownloadableItemListCoordinatorFactory.getFactory();
            mCoordinator = factory.getCoordinator(DashOnDemandDownloadAgent.this.context, downloadables, mDashProfile);
            mCoordinator.downloadAll(new CoordinatorListener(listener));
        } else {
            SdkLog.getLogger().log(Level.WARNING, "No items to kickoff downloads on");
        }
    }

    private DashManifest fetchManifestHttp(DashDependencyProvider provider, String manifestUri)
            throws IOException {
        try {
            // Any failure is logged and turned into null rather than thrown.
            return provider.getManifestDownloader(context).downloadAndParseManifest(provider.getHttpDataSourceFactory(context), manifestUri);
        }

        catch (Exception e) {
            SdkLog.getLogger().log(Level.INFO, "retrieving dash manifest from HTTPDataSource is failed " + e.getMessage());
            return null;
        }
    }


    private AscendonDashManifest loadManifestLocal( DashDependencyProvider provider, String contentId){
        try{
            // Reads through the local store data source factory instead of HTTP; null on any
            // failure lets callers fall back or skip.
            return provider.getManifestDownloader(context).downloadAndParseManifest(provider.getManifestLocalStoreSourceFactory(context), contentId);
        }
        catch (Exception e) {
            SdkLog.getLogger().log(Level.INFO, "retrieving dash manifest from local disk is failed " + e.getMessage());
            return null;
        }
    }

    /**
     * Download listener.
     */
    public static abstract class Listener {
        /**
         * Optional progress callback; only onDownloadCompleted must be overridden.
         */
        public void onDownloadProgressUpdate(Long total, long downloadedSoFar) {

        }

        /**
         * Download completed.
         */
        public abstract void onDownloadCompleted(PersistentDashDownload download);

        /**
         * Download Started.
         */
        public void onDownloadStarted(PersistentDashDownload download) {

        }

        /**
         * Download error.
         *
         * @param e the drm download exception.
         */
        public void onDownloadError(DRMDownloadException e) {

        }

    }

}
