/*
 * Keeps a persistent download queue ordered by each download's QueuePosition, using an
 * IDownloadDataProvider for every read and write. New or resumed items go one past the last active
 * position, and getNextDownload reads the head of the active list. rearrange shifts later items
 * down to open a slot for a moved block. A single shared instance is handed out, and its queue
 * methods are synchronized on it so that position reads and the writes based on them do not
 * interleave between threads.
 */
package sdk.contentdirect.db;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadDataProvider;
import com.cd.sdk.lib.interfaces.downloads.IDownloadQueueDataProvider;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;

public class DownloadQueueDataProvider implements IDownloadQueueDataProvider {
	private IDownloadDataProvider downloadDataProvider;
	private static DownloadQueueDataProvider instance;
	private Context context; 
	
	protected DownloadQueueDataProvider(Context context, IDownloadDataProvider downloadDataProvider) {
		this.context = context;
		this.downloadDataProvider = downloadDataProvider;
	}
	
	/**
	 * Not synchronized itself; the first call's context and provider are kept, and arguments
	 * passed to later calls are ignored.
	 */
	public static DownloadQueueDataProvider getInstance(Context context, IDownloadDataProvider downloadDataProvider) {
		if (instance == null) {
			instance = new DownloadQueueDataProvider(context, downloadDataProvider);
		}
		return instance;
	}
	
	//Returns the first active download in queue order, or null if there is none.
	public synchronized DownloadedInfo getNextDownload() {
		DownloadedInfo next = null;
		// Asks the provider for at most one active download with the ordering flag true;
		// ListUtil.getItem at index 0 yields null when that list has no entry.
		List<DownloadedInfo> downloads = downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, 1L);
		next = ListUtil.getItem(downloads,0);
		return next;
	}
	
	public synchronized DownloadedInfo queue(DownloadedInfo downloadedInfo) throws Exception {
		// Computed before the item is written, so the item itself is not yet among the active
		// downloads counted here.
		int queuePos = getNewQueueItemPosition();
		DownloadedInfo persistedInfo = downloadedInfo;

		// For an already stored download the row is reloaded by dbId, and that copy is changed and
		// saved, so the returned object can differ from the argument.
		if (persistedInfo.dbId != null) {
			persistedInfo = downloadDataProvider.getDownloadByDbId(persistedInfo.dbId);
		}

		persistedInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
		persistedInfo.QueuePosition = queuePos;

		// A null dbId means a new row: persistDownload inserts it and its return value replaces
		// the local reference; otherwise the existing row is updated.
		if (persistedInfo.dbId == null) {
			persistedInfo = downloadDataProvider.persistDownload(persistedInfo);
		}
		else {
			downloadDataProvider.updateDownload(persistedInfo);
		}
		return persistedInfo;
	}
	
	public synchronized int getNewQueueItemPosition() {
		// Default when nothing is active, so the first queued item gets position 1.
		int queuePos = 1;
		// Reads one active download with the ordering flag false, the opposite of getNextDownload.
		// If it has position 7 the new slot is 8; a null position or an empty list keeps 1.
		DownloadedInfo info = ListUtil.getItem(downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(false, 1L), 0);
		if (info != null && info.QueuePosition != null) {
			queuePos = info.QueuePosition + 1;
		}
		return queuePos;
	}
	
	public synchronized DownloadRearrangeResponse rearrange(List<DownloadedInfo> rearrangedDownloads, int position) {
		StringBuilder productOrder = new StringBuilder();
		DownloadRearrangeResponse result = new DownloadRearrangeResponse();
		try {
			/* 1. Pull list of downloads from db: getActiveDownloadsOrderedByQueuePosition 
			 * 2. Adjust queue position and call update for affected downloads
			 * */
			List<DownloadedInfo> activeDownloads = 
					downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, null);

			// The order string is only built and logged when the SDK log level equals 2.
			if (SdkLog.getLogLevel() == 2) {
				for (DownloadedInfo download : activeDownloads) {
					productOrder.append(download.dbId).append("-")
						.append(download.ProductName == null ? "" : download.ProductName).append("|");
				}	
				SdkLog.getLogger().log(Level.FINEST, "Product order before rearrange: " + productOrder.toString());
			}
			
			
			if (ListUtil.isNullOrEmpty(activeDownloads)) {
				SdkLog.getLogger().log(Level.WARNING, "Download queue is empty. Cannot rearrange.");
				result.setSuccessful(false);
				result.setDownloadRearrangeErrorType(Enums.DownloadRearrangeErrorType.EmptyQueue);
				return result;
			}

			int startQueuePos, newQueuePosition;
			// An index past the last active item means append: with four active downloads and
			// position 4 or more, the block starts at getNewQueueItemPosition and nothing is
			// shifted.
			if (position >= activeDownloads.size()) {
				SdkLog.getLogger().log(Level.FINE, "position is greater than queue. So appending to end.");
				startQueuePos = getNewQueueItemPosition();  //this will put at the end of queue
			}
			else {
				SdkLog.getLogger().log(Level.FINE, "toPos: " + position);

				DownloadedInfo firstDownloadToMove = activeDownloads.get(position);
				// The moved block takes over the stored queue position of the item at the target
				// index, not the index itself, since stored positions need not be contiguous.
				startQueuePos = firstDownloadToMove.QueuePosition;

				SdkLog.getLogger().log(Level.FINE, "Download at index to move: " + (firstDownloadToMove.ProductName != null ? firstDownloadToMove.ProductName : firstDownloadToMove.dbId.toString()));
				SdkLog.getLogger().log(Level.FINE, "QueuePosition to start for downloads being moved: " + startQueuePos);
				
				int numToBump = rearrangedDownloads.size();
				SdkLog.getLogger().log(Level.FINE, "Number to bump: " + numToBump);
				
				// Every item from the target index onward moves down by the block size. Example:
				// positions 1,2,3,4, position 1 and two items moved: indices 1 to 3 become 4,5,6,
				// then the block gets 2 and 3.
				for (int i = position; i < activeDownloads.size(); i++) {				
					DownloadedInfo downloadToMoveDown = activeDownloads.get(i);
					downloadToMoveDown.QueuePosition += numToBump;	
					SdkLog.getLogger().log(Level.FINE, "Bumping down in queue by: " + numToBump 
							+ ": download: " + (downloadToMoveDown.ProductName != null ? downloadToMoveDown.ProductName + 
									": newQueuePosition: " + downloadToMoveDown.QueuePosition : downloadToMoveDown.dbId.toString()));
					downloadDataProvider.updateDownload(downloadToMoveDown);
					result.addAffectedDownload(downloadToMoveDown);
				}
			}
			
			// Runs after the shift, so if a moved item was also among the shifted ones, its update
			// here overrides the bumped value; positions it vacated stay as gaps.
			newQueuePosition = startQueuePos;
			for (DownloadedInfo download : rearrangedDownloads) {
				SdkLog.getLogger().log(Level.FINE, "Moving downloads to desired position: " + newQueuePosition + " : dbId: " + download.ProductName);
				download.QueuePosition = newQueuePosition++;
				downloadDataProvider.updateDownload(download);
				result.addAffectedDownload(download);
			}

			if (SdkLog.getLogLevel() == 2) {
				activeDownloads = downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, null);
				productOrder = new StringBuilder();
				for (DownloadedInfo download : activeDownloads) {
					productOrder.append(download.dbId).append("-")
						.append(download.ProductName == null ? "" : download.ProductName).append("|");
				}	
				SdkLog.getLogger().log(Level.FINEST, "Product order before rearrange: " + productOrder.toString());
			}	
			
			SdkLog.getLogger().log(Level.INFO, "Finished rearranging downloads in db");
			result.setSuccessful(true);
		}
		catch (Exception ex) {
			SdkLog.getLogger().log(Level.SEVERE, "Error rearranging queue", ex);
			result.setSuccessful(false);
			result.setDownloadRearrangeErrorType(Enums.DownloadRearrangeErrorType.Unknown);
		}

		return result;
	}

	public synchronized DownloadedInfo resumeDownload(DownloadedInfo download) throws Exception {  // TODO: this doubles queue method
		// Returns the argument as passed, not the object queue returns, which for a stored
		// download is the reloaded copy.
		queue(download);
		return download;
	}
	
	public synchronized int getActiveDownloadCount() {
		int count = 0;
		List<DownloadedInfo> downloads = downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, null);
		if (downloads != null) {
			count = downloads.size();
		}
		
		return count;
	}

	public synchronized List<DownloadedInfo> initialize() {
		
		SdkLog.getLogger().log(Level.FINE, "Initializing downloads");
		List<DownloadedInfo> downloads = downloadDataProvider.getActiveDownloadsOrderedByQueuePosition(true, null);

		// Sets every active download back to queued status, writing only those whose status
		// differs.
		for (DownloadedInfo download: downloads) {
			if (download.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadQueued) {
				download.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
				downloadDataProvider.updateDownload(download);
			}
		}
		
		return downloads;
	}
}
