/*
 * Sends one batch of status items through the update-status wrapper from
 * DownloadSdkDependencyProvider and returns the wrapper's results, or null when the batch is empty
 * or no wrapper is available.
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;

import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusResult;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;

public class UpdateDownloadStatusProcessor {
    private Context context;

    public UpdateDownloadStatusProcessor(Context context) {
        // Only the application context is kept; it is what getInstance and the wrapper lookup
        // receive.
        this.context = context.getApplicationContext();
    }

    public List<UpdateDownloadStatusResult> makeWebServiceCall(List<UpdateDownloadStatusItem> updateDownloadStatusItems) {
        if (ListUtil.isNullOrEmpty(updateDownloadStatusItems)) {
            SdkLog.getLogger().log(Level.WARNING, " Trying to call download updateStatus with empty action items");
            return null;
        }

        // A missing wrapper is logged and null is returned without calling the service.
        // The wrapper is also fetched twice.
        if(DownloadSdkDependencyProvider.getInstance(context).getUpdateDownloadStatusWebServiceWrapper(context) == null){
            SdkLog.getLogger().log(Level.SEVERE, " IDownloadUpdateStatusWrapper dependency is not provided , unable to make webservice call for update download status");
            return null;
        }
        // The list is returned as the wrapper gives it; the executor counts a null or empty list
        // as a call without errors.
        List<UpdateDownloadStatusResult> responseList = DownloadSdkDependencyProvider.getInstance(context).getUpdateDownloadStatusWebServiceWrapper(context).
                updateStatus(updateDownloadStatusItems);

        SdkLog.getLogger().log(Level.INFO, " UpdateStatus completed....   ");

        return responseList;
    }
}
