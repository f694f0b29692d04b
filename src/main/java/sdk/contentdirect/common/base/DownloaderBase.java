/*
 * Base for downloader implementations: it links itself to a download request and turns status
 * changes on the request's download info into callbacks on the request's delegate. Subclasses
 * supply run and the request-based delete and pause. The no-argument delete and pause forward to
 * those with default requests. Status is written into the download info first and then reported.
 * Reporting happens either at once, through updateDownloadStatus and updateDownloadProgress, or
 * after work ends, through onPostExecute, which picks the callback from the status already set.
 */
package sdk.contentdirect.common.base;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.BaseDownloaderRequest;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderDeleteRequest;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPauseRequest;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.models.DownloaderRequest;

public abstract class DownloaderBase implements IDownloader {
	
	protected abstract String getLOG_TAG();
	
	// PROTECTED PROPERTIES
	protected boolean deleteFileOnExit;
	/**
	 * Cached from the request at construction, while getDownloadInfo reads the request's field
	 * each time.
	 */
	protected DownloadedInfo downInfo;
	protected DownloaderRequest mDownloaderRequest;
	protected File vidFile;
	protected File ccFile;
	protected FileOutputStream output;
	
    
	// CONSTRUCTORS 
	public DownloaderBase(DownloaderRequest downloaderRequest) {
		this.mDownloaderRequest = downloaderRequest;
        this.downInfo = this.mDownloaderRequest.downloadInfo;
        this.deleteFileOnExit = false;
        // Links the request back to this downloader; pauseDownloadComplete sets the link to null
        // again.
        this.mDownloaderRequest.Downloader = this;
	}
	
	
	// OVERRIDES
	@Override
	public abstract void run();
	@Override
	public abstract void deleteDownload(DownloaderDeleteRequest downloadDeleteRequest);
    
	
	@Override
	public void deleteDownload() {
		// Forwards to the subclass's request-based delete with a default request.
		DownloaderDeleteRequest dr = 
				new DownloaderDeleteRequest(null, false);
		this.deleteDownload(dr);
	}
	
	
	public DownloadedInfo getDownloadInfo(){
		return this.mDownloaderRequest.downloadInfo;
	}
	

	@Override
	public void pauseDownload() {	
		this.pauseDownload( new DownloaderPauseRequest( null, false ) );
	}
	
	
	// PROTECTED
	// ---------------------------------------------------------------------------------------------------------------------------------
	protected void pauseDownloadComplete() {
		
		// Marks the download paused and detaches this downloader from the request; no delegate
		// callback is raised here.
		this.mDownloaderRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
		this.mDownloaderRequest.Downloader = null;
		
	}	
	
	
	/**
	 * With no bytes downloaded the status becomes errored, with some bytes it becomes paused, and
	 * a deleted or errored status is left unchanged. For example, 0 bytes while downloading gives
	 * errored, and 2048 bytes gives paused. The error flag and message are always set and the
	 * delegate is always notified. The response carries the request's download info, not the
	 * downloadInfo argument.
	 */
	protected void raiseDownloadError(DownloadedInfo downloadInfo, DRMDownloadException ex) {

		if (downloadInfo.FileSizeDownloadedBytes == 0 &&
			downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadDeleted && 
			downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadErrored) {
			downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadErrored;
		} else if (downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadDeleted &&
				downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadErrored) {
			downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
		}
		
		downloadInfo.DownloadErrorOccured = true;
		downloadInfo.ErrorDescription = ex.message;
			
		DownloaderErroredResponse der = new DownloaderErroredResponse(this.mDownloaderRequest.downloadInfo, null, ex);
		this.mDownloaderRequest.delegate.OnDownloadErrored(der);
	}
	
	
	// This looks at a DRM Download Exception and emits the Error event
	protected void onPostExecute(DRMDownloadException drmEx) {
		// A null exception falls through to the status-based overload with no request, so a paused
		// callback then carries a null token.
		if (drmEx != null) {
			DownloaderErroredResponse der = new  DownloaderErroredResponse(this.mDownloaderRequest.downloadInfo, null, drmEx);
			this.mDownloaderRequest.delegate.OnDownloadErrored(der);
		}
		else {
			// not an error
			this.onPostExecute((BaseDownloaderRequest)null);
		}
	}
	
	
	// This looks at the download status and notifies the delegate of the matching event
	protected void onPostExecute(BaseDownloaderRequest downloadRequest){
		// Raises exactly one delegate callback for each recognised status (complete, paused,
		// suspended or deleted); any other status only logs a severe message.
		SdkLog.getLogger()
			.log(Level.INFO, "DownloaderBase::onPostExecute: " 
					+ this.mDownloaderRequest.downloadInfo.DownloadStatus.toString());
		
		if (this.mDownloaderRequest.downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadComplete) {
			// Set before the callback, so the delegate sees the download as playable.
			this.mDownloaderRequest.downloadInfo.IsReadyToPlay = true;
			
			this.mDownloaderRequest.delegate.OnDownloadCompleted(new DownloaderCompletedResponse(this.mDownloaderRequest.downloadInfo,
					null));
		} else if ( this.mDownloaderRequest.downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadPaused ) {
			this.mDownloaderRequest.delegate.OnDownloadPaused(
					new DownloaderPausedResponse(this.mDownloaderRequest.downloadInfo,
							downloadRequest != null ? downloadRequest.getToken() : null));
			SdkLog.getLogger().log(Level.FINE, "onDownloadPaused called");
		} else if ( this.mDownloaderRequest.downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadSuspended ) {
			this.mDownloaderRequest.delegate.OnDownloadSuspended(this.mDownloaderRequest.downloadInfo);
		} else if (this.mDownloaderRequest.downloadInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadDeleted) {
			// notify delegate
			DeleteDownloadedProductResponse r = new DeleteDownloadedProductResponse();
			r.DownloadInfo = new ArrayList<DownloadedInfo>();
			r.DownloadInfo.add(this.mDownloaderRequest.downloadInfo);
			// The response holds the same info object, so zeroing the sizes here also shows in
			// what the delegate receives.
			this.mDownloaderRequest.downloadInfo.FileSizeDownloadedBytes = 0;
			this.mDownloaderRequest.downloadInfo.FileSizeTotalBytes = 0;
			this.mDownloaderRequest.downloadInfo.IsReadyToPlay = false;
			
			this.mDownloaderRequest.delegate.OnDownloadDeleted(r);
			
		} else {
			SdkLog.getLogger().log(Level.SEVERE, "I did nothing in DownloaderBase::onPostExecute!!!. Download status: " 
					+ this.mDownloaderRequest.downloadInfo.DownloadStatus.toString());
		}
		
	}
	
	
	protected void updateDownloadProgress() {
		
		// Forces the status to downloading before each progress callback, so progress is always
		// reported with that status.
		if (this.mDownloaderRequest.downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloading) {
			this.mDownloaderRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;
		}
		this.mDownloaderRequest.delegate.OnDownloadProgress(this.mDownloaderRequest.downloadInfo);
	}
	
	
	protected void updateDownloadStatus(Enums.CDDLStatus status) {
		
		// Writes the status, then raises the matching callback. Statuses without a case, such as
		// errored or deleted, are stored with no callback. Unlike onPostExecute, a completed
		// status here does not set IsReadyToPlay.
		this.mDownloaderRequest.downloadInfo.DownloadStatus = status;
		
		switch (status) {
		case CDDLStatusDownloadComplete:
			this.mDownloaderRequest.delegate.OnDownloadCompleted(
					new DownloaderCompletedResponse(this.mDownloaderRequest.downloadInfo, null));
			break;
		case CDDLStatusDownloadPaused:
			this.mDownloaderRequest.delegate.OnDownloadPaused(
					new DownloaderPausedResponse(this.mDownloaderRequest.downloadInfo, null));
			break;
		case CDDLStatusDownloadStarted:
			this.mDownloaderRequest.delegate.OnDownloadStarted(
					new DownloaderStartedResponse(this.mDownloaderRequest.downloadInfo, null));
			break;
		case CDDLStatusDownloadSuspended:
			this.mDownloaderRequest.delegate.OnDownloadSuspended(this.mDownloaderRequest.downloadInfo);
			break;
		case CDDLStatusDownloading:
			this.mDownloaderRequest.delegate.OnDownloadProgress(this.mDownloaderRequest.downloadInfo);
			break;
		default:
			break;
		}
	}
	
	
}
