/*
 * Runs one DASH on-demand download for a DownloaderRequest by handing the work to a
 * DashOnDemandDownloadAgent that is looked up lazily from the request's context and content URL.
 * run() either starts the agent with the dependency provider, the local video path, the bitrate
 * cap and the listener, or goes straight to completion when the agent reports the content fully
 * downloaded. Start, progress and completion callbacks are posted to the request's Handler and
 * update the shared downloadInfo while holding the request's LockObject. Error callbacks are
 * raised on the calling thread. Pause and delete act on the agent first and report status only
 * when the request is not silent.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import com.cd.sdk.lib.models.download.BaseDownloaderRequest;
import com.cd.sdk.lib.models.download.DownloaderDeleteRequest;
import com.cd.sdk.lib.models.download.DownloaderPauseRequest;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;

public class AscDashOnDemandDownloader extends DownloaderBase
{
    /**
     * Cached agent, created on first use by getOrCreateAgent and then shared by run, pause and
     * delete.
     */
    private DashDependencyProvider dashDependencyProvider;
    private DashOnDemandDownloadAgent agent;

    public AscDashOnDemandDownloader(DownloaderRequest request, DashDependencyProvider dashDependencyProvider)
    {
        super(request);
        this.dashDependencyProvider = dashDependencyProvider;
    }

    @Override
    public synchronized void pauseDownload(DownloaderPauseRequest request)
    {
        // The agent is cancelled even for a silent pause, so a silent pause stops the transfer but
        // skips pauseDownloadComplete and onPostExecute.
        getOrCreateAgent().blockingCancel();
        if (!request.isSilent())
        {
            pauseDownloadComplete();
            onPostExecute(request);
        }
    }

    @Override
    public synchronized void run()
    {
        try
        {
            SdkLog.getLogger().log(Level.INFO, "Starting Asc Dash on demand downloader");

            // This local refers to the same cached agent as the field, because getOrCreateAgent
            // stores it there.
            DashOnDemandDownloadAgent agent = getOrCreateAgent();
            if (!agent.isFullyDownloaded())
            {
                SdkLog.getLogger().log(Level.INFO, "Dash content not fully downloaded. Starting download.");
                // mDownloadAgentListener receives the agent's events, and those events drive the
                // status and progress updates below.
                agent.startDownload(dashDependencyProvider, mDownloaderRequest.downloadInfo.LocalVideoFilePath, mDownloaderRequest.downloadInfo.manifestDownloadMaxBitRate, mDownloadAgentListener);
            }
            else
            {
                //we just need to raise the complete event
                SdkLog.getLogger().log(Level.WARNING, "Trying to download a downloaded product. Raising download complete event.");
                // For content that is already complete, completion is handled at once on this
                // thread rather than posted to the Handler.
                handleDownloadComplete(agent.getDashDownload());
            }
        }
        catch (DRMDownloadException e)
        {
            raiseDownloadError(mDownloaderRequest.downloadInfo, e);
        }
        catch (Exception e)
        {
            // DRMDownloadException is passed through unchanged, while any other exception is
            // logged and wrapped as an InitializationException, so callers always receive a
            // DRMDownloadException.
            SdkLog.getLogger().log(Level.SEVERE, "ISManifestDownload DRMAgent error: " + mDownloaderRequest.downloadInfo.toString(), e);
            raiseDownloadError(mDownloaderRequest.downloadInfo,
                    DRMDownloadException.make("Error downloading manifest ", Enums.CDDRMDownloadExceptionType.InitializationException));
        }
    }

    public DashOnDemandDownloadAgent.Listener mDownloadAgentListener = new DashOnDemandDownloadAgent.Listener()
    {
        @Override
        public void onDownloadStarted(final PersistentDashDownload persistentDownload)
        {
            // Posting moves the update onto the Handler's thread, and taking LockObject there
            // keeps it from interleaving with handleDownloadComplete, which holds the same lock.
            mDownloaderRequest.Handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    synchronized (mDownloaderRequest.LockObject)
                    {
                        // A null size is logged as "0" and leaves FileSizeTotalBytes unchanged.
                        SdkLog.getLogger().log(Level.INFO, "Download started. Total number of segments: " + (persistentDownload.size == null ? "0" : persistentDownload.size.toString()));
                        getDownloadInfo().LocalVideoFilePath = persistentDownload.localPath;
                        if (persistentDownload.size != null) {
                            getDownloadInfo().FileSizeTotalBytes = persistentDownload.size;
                        }

                        updateDownloadStatus(Enums.CDDLStatus.CDDLStatusDownloading);
                    }
                }
            });
        }

        @Override
        public void onDownloadProgressUpdate(final Long bytesDownloaded, final long totalBytes)
        {
            mDownloaderRequest.Handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mDownloaderRequest.LockObject)
                    {
                        // Progress that arrives after the status has become paused is dropped, so
                        // late callbacks cannot overwrite the paused state.
                        if (mDownloaderRequest.downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadPaused)
                        {
                            SdkLog.getLogger().log(Level.FINE, "AscDashOnDemandDownloader-Progress: Segment# " + String.valueOf(bytesDownloaded) + " downloaded, out of " + totalBytes + " segments in total");
                            // FileSizeTotalBytes is filled from the first argument only while it
                            // is still 0 and that argument is non-null, so a total set by
                            // onDownloadStarted is kept.
                            if (getDownloadInfo().FileSizeTotalBytes == 0 && bytesDownloaded != null) {
                                getDownloadInfo().FileSizeTotalBytes = bytesDownloaded;
                            }
                            getDownloadInfo().FileSizeDownloadedBytes = totalBytes;
                            updateDownloadProgress();
                        }
                    }
                }
            });
        }

        @Override
        public void onDownloadCompleted(final PersistentDashDownload persistentDownload)
        {
            mDownloaderRequest.Handler.post(new Runnable() {
                @Override
                public void run() {
                    // Completion is posted like the other events, and handleDownloadComplete then
                    // takes the lock itself.
                    handleDownloadComplete(persistentDownload);
                }
            });
        }

        @Override
        public void onDownloadError(DRMDownloadException error)
        {
            // Unlike the other callbacks, errors are not posted and run on whichever thread the
            // agent calls from.
            raiseDownloadError(mDownloaderRequest.downloadInfo, error);
        }
    };

    /**
     * Marks the download complete, copies the downloaded size and, when known, the total size,
     * then calls onPostExecute with no request. It is reached from run() directly or from a posted
     * completion callback.
     */
    private void handleDownloadComplete(PersistentDashDownload persistentDownload)
    {
        synchronized (mDownloaderRequest.LockObject)
        {
            SdkLog.getLogger().log(Level.FINE, "Download completed. Total download size: " + persistentDownload.downloadedSize);
            SdkLog.getLogger().log(Level.FINE, "Setting download to complete status...");

            downInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
            downInfo.FileSizeDownloadedBytes = persistentDownload.downloadedSize;
            // This overwrites any total set earlier when the size is non-null.
            if (persistentDownload.size != null) {
                downInfo.FileSizeTotalBytes = persistentDownload.size;
            }
            onPostExecute((BaseDownloaderRequest) null);
        }
    }

    @Override
    public synchronized void deleteDownload(DownloaderDeleteRequest request)
    {
        // The agent's delete runs even for a silent request. Only a non-silent delete marks the
        // status deleted, detaches this downloader from the request and calls onPostExecute.
        getOrCreateAgent().blockingDeleteDownload();
        if (!request.isSilent())
        {
            mDownloaderRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadDeleted;
            SdkLog.getLogger().log(Level.INFO, "Starting delete download process for currently downloading file...");

            mDownloaderRequest.Downloader = null;
            onPostExecute((BaseDownloaderRequest) null);
        }
    }

    /**
     * Builds the agent on the first call only, so a later change to the request's ContentURL does
     * not change the agent. It throws IllegalArgumentException when no request is set at that
     * point.
     */
    private DashOnDemandDownloadAgent getOrCreateAgent()
    {
        if (agent == null)
        {
            if (mDownloaderRequest == null)
            {
                throw new IllegalArgumentException("Download request cannot be null to instantiate download agent");
            }

            agent = DashOnDemandDownloadAgent.getAgent(mDownloaderRequest.context, mDownloaderRequest.downloadInfo.ContentURL);
        }

        return agent;
    }

    @Override
    protected String getLOG_TAG()
    {
        return null;
    }
}
