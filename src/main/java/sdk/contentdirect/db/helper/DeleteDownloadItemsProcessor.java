/*
 * Removes downloaded on-demand content rows, either for one given record ID or for every ID that
 * no longer has a matching dash download record. processRequest fills the request queue, then
 * deleteAllContent walks that queue. For each ID, deleteContentChunks calls the table's chunk
 * delete repeatedly until a call reports nothing removed. The queue is the only state shared
 * across these steps and is rebuilt on each processRequest call; exceptions are caught and logged
 * rather than thrown to the caller.
 */
package sdk.contentdirect.db.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.LogExecutionTime;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.tables.DashDownloadTable;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

/**
 * Processor which is responsible orchestrating delete process
 */
public class DeleteDownloadItemsProcessor {

	/**
	 * Held as the application context so the processor does not keep a shorter-lived context alive
	 * while deletion runs.
	 */
	private final Context context;
	/**
	 * Null means sweep for orphaned IDs instead of deleting one given record.
	 */
	private final Integer targetId;
	// IDs of the records whose content will be deleted
	private List<Integer> requestQueue = new ArrayList<Integer>();

	/**
	 * A null context throws IllegalArgumentException; a null targetId is allowed and selects the
	 * sweep.
	 */
	public DeleteDownloadItemsProcessor(final Context context,
			final Integer targetId) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		this.context = context.getApplicationContext();
		this.targetId = targetId;
	}

	public void processRequest() {
		SdkLog.getLogger().log(Level.INFO,
				"Starting Processor  for ID = " + this.targetId);
		try {
			// A given ID is queued alone without checking whether it is orphaned; otherwise the
			// queue gets every orphaned ID found.
			if (this.targetId != null) {
				requestQueue.clear();
				requestQueue.add(targetId);
				SdkLog.getLogger().log(Level.INFO,
						"Request added to queue for " + targetId);

			} else {
				requestQueue.clear();
				requestQueue.addAll(retrieveAllIDsToDelete());
			}

			// Skips the delete pass when the sweep finds nothing to remove.
			if (ListUtil.isNotNullOrEmpty(requestQueue)) {
				SdkLog.getLogger().log(Level.FINE, "execution starts");
				deleteAllContent();
			}

		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, e.getMessage());
		}

	}

	/**
	 * retrieves IDS of all records needs to be deleted
	 */
	public List<Integer> retrieveAllIDsToDelete() {
		List<Integer> recordToDeletList = new ArrayList<Integer>();

		// Compares the IDs in the dash download table against the dash download IDs referenced by
		// on-demand item rows, keeping only the referenced IDs with no matching record.
		List<Integer> dashDownloadList = DashDownloadTable
				.retrieveAllRecordIds(context);

		List<Integer> onDemandDownloadList = DashOnDemandDownloadItemTable
				.retrieveDistinctDashDownloadIds(context);

		List<Integer> recordsToDelete = findRecordToDelete(dashDownloadList,
				onDemandDownloadList);
		recordToDeletList.addAll(recordsToDelete);
		SdkLog.getLogger().log(Level.INFO,
				"returning  recordToDeletList  " + recordToDeletList.toString());
		return recordToDeletList;
	}

	/**
	 * finds and return records which doesn't have record in the dashDownload
	 * record is in inconsistent state
	 * 
	 * @param dashDownloadItemIDList
	 * @param downloadItemDDashDownloadDBIdList
	 */
	public List<Integer> findRecordToDelete(
			final List<Integer> dashDownloadItemIDList,
			final List<Integer> downloadItemDDashDownloadDBIdList) {
		// Example: dash IDs [1, 2] and item IDs [2, 3] give [3]; empty dash IDs with item IDs [4]
		// give [4]; empty or null item IDs give an empty list whatever the dash IDs are.
		List<Integer> recordToDelete = new ArrayList<Integer>();
		// If there are no dash download records, every download item ID is stale
		if (ListUtil.isNullOrEmpty(dashDownloadItemIDList)
				&& ListUtil.isNotNullOrEmpty(downloadItemDDashDownloadDBIdList)) {
			recordToDelete.addAll(downloadItemDDashDownloadDBIdList);
		} else if (ListUtil.isNotNullOrEmpty(dashDownloadItemIDList)
				&& ListUtil.isNotNullOrEmpty(downloadItemDDashDownloadDBIdList)) {

			for (Integer id : downloadItemDDashDownloadDBIdList) {
				// contains is a linear scan, so the cost grows with the product of the two list
				// sizes.
				if (!dashDownloadItemIDList.contains(id)) {
					recordToDelete.add(id);
					SdkLog.getLogger().log(Level.INFO,
							id + " id tracked as in consistent state");

				}

			}
		}

		SdkLog.getLogger().log(Level.INFO,
				"findRecordToDelete return with " + recordToDelete.toString());
		return recordToDelete;

	}

	/******************************* DELETE CONTENT **************************************************************/

	private void deleteAllContent() {
		try {
			// The try wraps the whole loop, so an exception on one ID stops deletion for every ID
			// after it.
			for (int i = 0; i < requestQueue.size(); i++) {
				LogExecutionTime lapTime = new LogExecutionTime();
				lapTime.begin();
				deleteContentChunks(requestQueue.get(i));
				lapTime.log(Level.INFO, " Total time taken to delete content of ID "
						+ requestQueue.get(i));

			}
		} catch (Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, e.getMessage(), e);
		}

	}

	/**
	 * deletes chunks of the given record until none are left
	 * 
	 * @param dbRecordId
	 */
	private void deleteContentChunks(int dbRecordId) {
		boolean loop = true;
		while (loop) {
			// Each chunkDelete call removes one batch for the record; looping until it returns
			// zero or less clears them all, and an exception propagates to deleteAllContent.
			long result = DashOnDemandDownloadItemTable.chunkDelete(context,
					dbRecordId);
			if (result > 0) {
				loop = true;
			} else {
				loop = false;
			}
		}

	}

	/**
	 * Return the pending size of queue
	 */
	public int getRequestQueueSize() {
		// Entries are not removed as they are deleted, so this reports the number of IDs loaded by
		// the most recent processRequest.
		return requestQueue.size();
	}

}
