/*
 * Builds UpdateDownloadStatusItem requests for one stored download, found by database id. Each of
 * the four create methods loads every download, active or not, from DownloadDataProvider. It takes
 * the first entry whose dbId equals requestID and passes that entry's ViewContentReference and an
 * action code to createStatusItem, which picks the matching UpdateDownloadStatusItem factory. If
 * no entry matches, or any step throws, the method logs the message at WARNING and returns null.
 * retrieveAllItem returns the items already persisted by PersistentUpdateDownloadStatus.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.content.Context;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.datetime.DateUtil;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.persistentmodels.PersistentUpdateDownloadStatus;

public class UpdateDownloadStatusHelper {

    public static UpdateDownloadStatusItem createCompletedStatusItem(Context context, Integer requestID) {

        UpdateDownloadStatusItem item = null;
        try {

            // The full list is scanned on each call, so the cost grows with the number of stored
            // downloads.
            List<DownloadedInfo> downloads = DownloadDataProvider.getInstance(context).getAllDownloadsIncludeInActive();

            for (DownloadedInfo downloadedInfo : downloads) {

                // Integer.equals compares values, not references; a null requestID never matches,
                // so the method returns null.
                if (downloadedInfo.dbId.equals(requestID)) {
                    item = createStatusItem(requestID, downloadedInfo.ViewContentReference, Enums.DownloadUpdateStatusActions.Complete.getValue(), null, null);
                    break;
                }
            }

        } catch (Exception ex) {
            // Only the message is logged, not the stack trace; the caller receives whatever item
            // held, here null.
            SdkLog.getLogger().log(Level.WARNING, ex.getMessage());
        }

        return item;

    }

    public static UpdateDownloadStatusItem createDownloadErrorStatusItem(Context context, Integer requestID) {

        UpdateDownloadStatusItem item = null;
        try {

            List<DownloadedInfo> downloads = DownloadDataProvider.getInstance(context).getAllDownloadsIncludeInActive();

            for (DownloadedInfo downloadedInfo : downloads) {
                if (downloadedInfo.dbId.equals(requestID)) {
                    // Removal caused by a download error always carries the Error reason, whatever
                    // the byte counts are.
                    item = createStatusItem(requestID, downloadedInfo.ViewContentReference,
                            Enums.DownloadUpdateStatusActions.Remove.getValue(), Enums.DownloadRemoveReason.Error.getValue(), null);
                    break;
                }
            }


        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.WARNING, ex.getMessage());
        }

        return item;

    }

    public static UpdateDownloadStatusItem createRemoveStatusItem(Context context, Integer requestID) {

        UpdateDownloadStatusItem item = null;
        try {

            List<DownloadedInfo> downloads = DownloadDataProvider.getInstance(context).getAllDownloadsIncludeInActive();

            for (DownloadedInfo downloadedInfo : downloads) {

                if (downloadedInfo.dbId.equals(requestID)) {

                    // The byte counts choose the remove reason: when total and downloaded compare
                    // equal the removal is reported as CheckIn, otherwise as Cancel.
                    if (downloadedInfo.FileSizeTotalBytes == downloadedInfo.FileSizeDownloadedBytes)
                        item = createStatusItem(requestID, downloadedInfo.ViewContentReference, Enums.DownloadUpdateStatusActions.Remove.getValue(),
                                Enums.DownloadRemoveReason.CheckIn.getValue(), null);
                    else
                        item = createStatusItem(requestID, downloadedInfo.ViewContentReference,
                                Enums.DownloadUpdateStatusActions.Remove.getValue(), Enums.DownloadRemoveReason.Cancel.getValue(), null);

                    break;
                }
            }


        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.WARNING, ex.getMessage());
        }

        return item;

    }

    /**
     * Does not touch DownloadDataProvider; it returns the stored status items as they are.
     */
    public static List<UpdateDownloadStatusItem> retrieveAllItem(Context context) {
        return PersistentUpdateDownloadStatus.retrieveAll(context);
    }

    public static UpdateDownloadStatusItem createDownloadFirstAccessStatusItem(Context context, Integer requestID, Date dateLicenseWasAcquired) {

        UpdateDownloadStatusItem item = null;
        try {

            List<DownloadedInfo> downloads = DownloadDataProvider.getInstance(context).getAllDownloadsIncludeInActive();

            for (DownloadedInfo downloadedInfo : downloads) {
                if (downloadedInfo.dbId.equals(requestID)) {
                    // Only this action passes a date; the other callers pass null because
                    // createStatusItem reads the date only for FirstAccess.
                    item = createStatusItem(requestID, downloadedInfo.ViewContentReference,
                            Enums.DownloadUpdateStatusActions.FirstAccess.getValue(), null, dateLicenseWasAcquired);
                    break;
                }
            }
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.WARNING, ex.getMessage());
        }

        return item;

    }

    /**
     * The parameters are named after enum types but hold their integer values. This method is
     * called only from inside the callers' try blocks, so anything it throws is logged there and
     * becomes a null result.
     */
    private static UpdateDownloadStatusItem createStatusItem(Integer dbId, String viewContentReference, Integer UpdateDownloadStatusActions,
                                                             Integer DownloadRemoveReason, Date dateLicenseWasAcquired) {

        UpdateDownloadStatusItem statusItem = null;

        // Each branch reads only what its action needs: Remove adds the reason, and FirstAccess
        // turns the license date into a Zulu-format string through DateUtil.
        if (UpdateDownloadStatusActions.equals(Enums.DownloadUpdateStatusActions.Complete.getValue())) {
            statusItem = UpdateDownloadStatusItem.createUpdateDownloadCompleteRequest(dbId, viewContentReference);
        } else if (UpdateDownloadStatusActions.equals(Enums.DownloadUpdateStatusActions.Remove.getValue())) {
            statusItem = UpdateDownloadStatusItem.createUpdateDownloadRemoveRequest(dbId, viewContentReference, DownloadRemoveReason);
        } else if (UpdateDownloadStatusActions.equals(Enums.DownloadUpdateStatusActions.FirstAccess.getValue()))
            statusItem = UpdateDownloadStatusItem.createUpdateDownloadFirstAccessRequest(dbId,
                    viewContentReference, DateUtil.convertDateIntoZuluFormat(dateLicenseWasAcquired));
        else {
            // None of this class's callers reaches this branch, since each passes Complete, Remove
            // or FirstAccess; any other value yields null.
            SdkLog.getLogger().log(Level.INFO, "un-known action , Type is " + UpdateDownloadStatusActions);
        }

        return statusItem;

    }

}
