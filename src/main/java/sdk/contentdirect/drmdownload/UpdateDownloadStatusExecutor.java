/*
 * Sends pending download status updates to the web service and turns the outcome into per-download
 * remove results. process holds a class-wide lock while collectStatusItems builds the batch,
 * UpdateDownloadStatusProcessor sends it, and handleResponse deletes the stored rows or keeps
 * them. Given null, the batch is every stored row; given items, new ones are stored first, so a
 * failed call leaves them queued for a later null call. An empty batch makes no call and returns a
 * result with a null action list.
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;

import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusResult;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.message.UpdateDownloadRemoveActions;
import sdk.contentdirect.db.message.UpdateDownloadStatusExecutorResult;
import sdk.contentdirect.db.persistentmodels.PersistentUpdateDownloadStatus;
import sdk.contentdirect.drmdownload.downloadsources.UpdateDownloadStatusHelper;

public class UpdateDownloadStatusExecutor {

    public static UpdateDownloadStatusExecutorResult process(Context context,
                                                             List<UpdateDownloadStatusItem> taskItems) {
        // The lock spans insert, send and delete, so two callers cannot both read and send the
        // same stored rows.
        synchronized (UpdateDownloadStatusExecutor.class) {
            List<UpdateDownloadStatusItem> requestList = collectStatusItems(context, taskItems);

            if (ListUtil.isNotNullOrEmpty(requestList)) {
                SdkLog.getLogger().log(Level.INFO, " Creating UpdateDownloadStatusProcessor instance to make update status call ");
                UpdateDownloadStatusProcessor processor = new UpdateDownloadStatusProcessor(context);
                List<UpdateDownloadStatusResult> responses = processor.makeWebServiceCall(requestList);
                List<UpdateDownloadRemoveActions> actions = handleResponse(context, responses,requestList);
                return new UpdateDownloadStatusExecutorResult(actions);

            } else {

                SdkLog.getLogger().log(Level.WARNING, " Request items are empty , Returning UpdateDownloadStatusExecutorResult with null actionsList ");
                return new UpdateDownloadStatusExecutorResult(null);
            }
        }
    }

    /**
     * Treats the batch as one: a single errored response marks every item failed. On failure no
     * rows are deleted and each Remove item yields a result with its getDbId and false; on success
     * every item's row is deleted by getId and each Remove item yields true. Other actions add no
     * result either way. Example: a Remove item with DbId 5 plus one other item and one response
     * with Error set give [(5, false)] and both rows stay.
     */
    private static List<UpdateDownloadRemoveActions> handleResponse(Context context,
                                                        List<UpdateDownloadStatusResult> responses,
                                                        List<UpdateDownloadStatusItem> requestList) {
        SdkLog.getLogger().log(Level.INFO," handleResponse is called  ");
        // Null or empty responses count as no error, so in that case every row in the batch is
        // deleted.
        boolean isErrored =  hasErroredResult(responses);
        SdkLog.getLogger().log(Level.INFO," Value of isErrored  flag  "+isErrored);
        List<UpdateDownloadRemoveActions> remvoveActionsList = new ArrayList<>();

        if(ListUtil.isNotNullOrEmpty(requestList)){

            for (UpdateDownloadStatusItem item : requestList) {
                if (isErrored) {
                    if (isRemoveAction(item.getAction())){
                        // the status call failed, so the status row is kept
                        UpdateDownloadRemoveActions result = new UpdateDownloadRemoveActions(item.getDbId(), false);
                        SdkLog.getLogger().log(Level.INFO, " Result added into removeActionsList  isErrored "+isErrored+" Db ID " + result.getDbId(), " Action type "+item.getAction());
                        remvoveActionsList.add(result);
                    } else{
                        SdkLog.getLogger().log(Level.INFO, " Action is ignored , isErrored "+isErrored, " Action type "+item.getAction());
                    }
                }else {

                    SdkLog.getLogger().log(Level.INFO, " Calling delete for  Dd ID " + item.getId());

                    PersistentUpdateDownloadStatus.delete(context, item.getId());

                    if (isRemoveAction(item.getAction())) {

                        UpdateDownloadRemoveActions result = new UpdateDownloadRemoveActions(item.getDbId(), true);
                        SdkLog.getLogger().log(Level.INFO, " Result added into removeActionsList  isErrored "+isErrored+" Db ID " + result.getDbId() + " Action type "+item.getAction());
                        remvoveActionsList.add(result);

                    }else {

                        SdkLog.getLogger().log(Level.INFO, " Action is ignored, isErrored "+isErrored + " Action type "+item.getAction());
                    }

                }
            }

        }


        return remvoveActionsList;
    }

    /**
     * Returns true at the first response whose Error is set.
     */
    private static boolean hasErroredResult(List<UpdateDownloadStatusResult> responses) {
        boolean errorFlag = false;

        if(ListUtil.isNotNullOrEmpty(responses)){
            for (UpdateDownloadStatusResult responseResult : responses) {
                if(responseResult.Error){
                    errorFlag = true;
                    return errorFlag;
                }
            }
        }

        return errorFlag;
    }

    /**
     * With null input the batch is every stored row. Otherwise items without a view content
     * reference are dropped; items without an id are inserted and read back so they carry the
     * generated row id that handleResponse deletes by; items with an id are used as given. An
     * empty input list gives an empty batch.
     */
    private static List<UpdateDownloadStatusItem> collectStatusItems(Context context, List<UpdateDownloadStatusItem> items) {
        List<UpdateDownloadStatusItem> statusItems = new ArrayList<>();
        if (items == null) {
            SdkLog.getLogger().log(Level.INFO, " Update download status item is empty retrieving items from DB..");
            statusItems.addAll(UpdateDownloadStatusHelper.retrieveAllItem(context.getApplicationContext()));
        } else {
            for (UpdateDownloadStatusItem taskItem : items) {

            SdkLog.getLogger().log(Level.INFO,"Is Request item is eligible to make update status call " + (taskItem.getViewContentReference() != null));
                if (taskItem.getViewContentReference() != null) {

                    //  this is a new item. Insert into the database and retrieve it
                    if (taskItem.getId() == null) {
                        Integer downloadStatusId = PersistentUpdateDownloadStatus.insert(context, taskItem);
                        UpdateDownloadStatusItem updateStatusItem =
                                PersistentUpdateDownloadStatus.retrieve(context, downloadStatusId);
                        statusItems.add(updateStatusItem);
                    }else{
                        statusItems.add(taskItem);
                    }
                }
            }
        }
        SdkLog.getLogger().log(Level.INFO, "Size of statusItems list " + statusItems.size());
        return statusItems;
    }

    private static boolean isRemoveAction(Integer action) {
        // A null action is never a remove.
        return action != null && action.equals(Enums.DownloadUpdateStatusActions.Remove.getValue());
    }
}
