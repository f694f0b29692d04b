/*
 * Sends a batch of download status changes to the web service and turns the reply into one result
 * per reported action. updateStatus maps each status item to an Actions entry, calls
 * UpdateDownloadsSync on the shared CDWebServiceClient, blocks for the response and converts the
 * server's results. When the call throws a WebServiceException, a device-not-found fault yields
 * null, and any other fault yields a failed result for each input item.
 */
package sdk.contentdirect.webservice;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadUpdateStatusWrapper;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusResult;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.message.Actions;
import sdk.contentdirect.webservice.message.Results;
import sdk.contentdirect.webservice.message.UpdateDownloads;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

public class UpdateDownloadStatusWebServiceWrapper implements IDownloadUpdateStatusWrapper {

    private Context context;

    private UpdateDownloadStatusWebServiceWrapper(Context context) {
        this.context = context;
    }

    /**
     * Not a singleton: each call returns a new wrapper, built on the application context so that
     * it does not keep an Activity alive.
     */
    public static UpdateDownloadStatusWebServiceWrapper getInstance(Context context) {
        return new UpdateDownloadStatusWebServiceWrapper(context.getApplicationContext());
    }

    /**
     * This method returns null if the exception is DeviceNotFound and
     * returns a failed status for every item <br>
     * on any other WebServiceException.
     */
    @Override
    public List<UpdateDownloadStatusResult> updateStatus(List<UpdateDownloadStatusItem> list) {
        // Starts as null so that the device-not-found path, which never assigns it, returns null.
        List<UpdateDownloadStatusResult> updateDownloadStatusResultList = null;
        try {
            UpdateDownloads.Request updateDownloadsRequest = UpdateDownloads.createEmptyRequest();
            updateDownloadsRequest.Actions = toActions(list);
            SdkLog.getLogger().log(Level.INFO, " Updating  DownloadStatus ...  Request action list size is  "
            + updateDownloadsRequest.Actions.size());
            UpdateDownloads.Response response = CDWebServiceClient.getInstance(context).UpdateDownloadsSync(
            updateDownloadsRequest);
            SdkLog.getLogger().log(Level.INFO, " updateStatus: UpdateStatus is successful");
            // A response without results makes this null as well, so null can mean either that the
            // device was not found or that the server returned no results.
            updateDownloadStatusResultList = toStatusResults(response);
        } catch (WebServiceException webServiceException) {
            if (isDeviceNotFound(webServiceException)) {
                SdkLog.getLogger().log(Level.WARNING, "Exception is ignored ", webServiceException);
            } else {
                SdkLog.getLogger().log(Level.WARNING, "Exception is handled ", webServiceException);
                // Example: three items and a fault other than DeviceNotFound give three results,
                // each with Error TRUE, Success FALSE, no message, and the item's own action and
                // content reference.
                updateDownloadStatusResultList = buildFailedResults(list);
            }
        }

        return updateDownloadStatusResultList;
    }

    /**
     * A null or empty list gives an empty action list, and that empty request is still sent.
     * ActionDate is taken from the item's first access date.
     */
    private static List<Actions> toActions(List<UpdateDownloadStatusItem> list) {

        List<Actions> actionsList = new ArrayList<Actions>();
        if (ListUtil.isNotNullOrEmpty(list)) {
            for (UpdateDownloadStatusItem statusItem : list) {
                Actions actions = new Actions();
                actions.Action = statusItem.getAction();
                actions.ActionDate = statusItem.getFirstAccessDate();
                actions.RemoveReason = statusItem.getRemoveReason();
                actions.ViewContentReference = statusItem.getViewContentReference();
                actionsList.add(actions);
                SdkLog.getLogger().log(Level.INFO, " Action added into request Dd ID " + statusItem.getDbId() + " Action "
                + actions.Action + " ActionDate " + actions.ActionDate + " RemoveReason " + actions.RemoveReason
                + " ViewContentReference " + actions.ViewContentReference);
            }
        }

        return actionsList;
    }

    /**
     * Every server result is marked Error FALSE because this runs only after the call returned;
     * whether the action took effect is carried separately in Success. A null response or an empty
     * results list returns null, not an empty list.
     */
    private static List<UpdateDownloadStatusResult> toStatusResults(UpdateDownloads.Response response) {
        List<UpdateDownloadStatusResult> updateDownloadStatusResultList = new ArrayList<UpdateDownloadStatusResult>();
        if (response != null && ListUtil.isNotNullOrEmpty(response.Results)) {
            for (Results results : response.Results) {
                UpdateDownloadStatusResult updateDownloadStatusResult = new UpdateDownloadStatusResult();
                updateDownloadStatusResult.Error = Boolean.FALSE;
                updateDownloadStatusResult.Action = results.Action;
                updateDownloadStatusResult.Message = results.Message;
                updateDownloadStatusResult.Success = results.Success;
                updateDownloadStatusResult.ViewContentReference = results.ViewContentReference;
                SdkLog.getLogger().log(Level.INFO, " Adding update download status result  into response list ");
                updateDownloadStatusResultList.add(updateDownloadStatusResult);
            }
        } else {
            SdkLog.getLogger().log(Level.INFO, " Response Results are empty returning null");
            return null;
        }

        return updateDownloadStatusResultList;
    }

    /**
     * Builds a failed result for every requested item.
     */
    private List<UpdateDownloadStatusResult> buildFailedResults(List<UpdateDownloadStatusItem> list) {
        // Unlike toActions, this iterates the input directly with no null or empty check on it.
        List<UpdateDownloadStatusResult> updateDownloadStatusResultList = new ArrayList<UpdateDownloadStatusResult>();
        for (UpdateDownloadStatusItem updateDownloadStatusItem : list) {
            UpdateDownloadStatusResult updateDownloadStatusResult = new UpdateDownloadStatusResult();
            updateDownloadStatusResult.Error = Boolean.TRUE;
            updateDownloadStatusResult.Action = updateDownloadStatusItem.getAction();
            updateDownloadStatusResult.Message = null;
            updateDownloadStatusResult.Success = Boolean.FALSE;
            updateDownloadStatusResult.ViewContentReference = updateDownloadStatusItem.getViewContentReference();
            updateDownloadStatusResultList.add(updateDownloadStatusResult);
            SdkLog.getLogger().log(Level.INFO, " UpdateDownloadStatus failed for  Db ID "
            + updateDownloadStatusItem.getDbId() + "Action " + updateDownloadStatusItem.getAction() + " ActionDate "
            + updateDownloadStatusItem.getFirstAccessDate() + " RemoveReason "
            + updateDownloadStatusItem.getRemoveReason() + " ViewContentReference "
            + updateDownloadStatusItem.getViewContentReference());
        }

        return updateDownloadStatusResultList;
    }

    /**
     * Only need to check errorType as DeviceNotFound.
     */
    private boolean isDeviceNotFound(WebServiceException webServiceException) {
        // A null exception or a null errorType counts as not device-not-found, so updateStatus
        // builds failed results for those cases.
        if ((webServiceException != null) && (webServiceException.errorType != null)
        && (webServiceException.errorType.equals(Fault.ErrorTypeEnum.DeviceNotFound))) {
            return true;
        }
        return false;
    }
}
