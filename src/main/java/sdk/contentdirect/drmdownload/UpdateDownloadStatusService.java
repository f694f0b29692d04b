/*
 * Runs download status updates through UpdateDownloadStatusExecutor on the IntentService worker
 * thread, where intents are handled one at a time. The executor gets either the single item from
 * the intent or null. For a null request, broadcastDownloadStatus takes each successful remove
 * action in the result, matches it by database id against every stored download, deletes the
 * matching rows through DownloadDataProvider, and sends a broadcast that lists what was removed.
 */
package sdk.contentdirect.drmdownload;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.message.DownloadUpdateStatusBroadcastMessage;
import sdk.contentdirect.common.message.DownloadUpdateStatusMessage;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.message.UpdateDownloadRemoveActions;
import sdk.contentdirect.db.message.UpdateDownloadStatusExecutorResult;

public class UpdateDownloadStatusService extends IntentService  {
	
	
	/**
	 * Intent extra key; callers put an UpdateDownloadStatusItem parcelable under it to limit the
	 * update to that one item.
	 */
	public static final String CONSTANT_PARCELABLE_REQUEST="parcelable";
	


    /**
     * Android creates services through the no-argument constructor, so this one must stay; the
     * class name is used as the worker thread name.
     */
    public UpdateDownloadStatusService() {
        super(UpdateDownloadStatusService.class.getName());
    }
    
    public UpdateDownloadStatusService(String name) {
        super(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.getLogger().log(Level.INFO," UpdateDownloadStatusService started... ");
        // The super call queues the intent for onHandleIntent; without it the worker thread never
        // sees the request.
        return super.onStartCommand(intent, flags, startId);
    }
 
/**
 * <p>Runs the download status update on the worker thread. A request carrying a parcelable
 * UpdateDownloadStatusItem is processed for that item only; a request without one processes
 * all items, and the resulting removals are deleted from the database and then broadcast.</p>
 * 
 */
    @Override
    protected void onHandleIntent(Intent intent) {
    	
    	
    	UpdateDownloadStatusExecutorResult updateDownloadedStatusResult = null;
    	
    	if(intent.getParcelableExtra(CONSTANT_PARCELABLE_REQUEST)!=null){
    		
    		List<UpdateDownloadStatusItem> updateDownloadedStatusItems=new ArrayList<UpdateDownloadStatusItem>();
    		// The executor takes a list, so the single parcelable is wrapped in a one-element
    		// list.
    		updateDownloadedStatusItems.add(intent.<UpdateDownloadStatusItem>getParcelableExtra(CONSTANT_PARCELABLE_REQUEST));
    		SdkLog.getLogger().log(Level.INFO," Scheduling update status  from parcelable UpdateDownloadStatusItem items");
    		updateDownloadedStatusResult  = UpdateDownloadStatusExecutor.process(getApplicationContext() ,updateDownloadedStatusItems);
		}
    	else{    		
    		SdkLog.getLogger().log(Level.INFO," Scheduling update status with null request ");
    		// A null list is what the executor receives for an update of all items; only this
    		// branch passes its result on to be deleted and broadcast.
    		updateDownloadedStatusResult  = UpdateDownloadStatusExecutor.process(getApplicationContext() ,null);
    		broadcastDownloadStatus(getApplicationContext() ,updateDownloadedStatusResult);
    		
		
    	}
    }
    
    private void broadcastDownloadStatus(Context context , UpdateDownloadStatusExecutorResult datas ){
    	SdkLog.getLogger().log(Level.INFO," onStatusUpdated called ....  ");
    	// A null result or an empty action list means nothing is deleted and nothing is broadcast.
    	if(datas!=null && ListUtil.isNotNullOrEmpty(datas.getActionsList())){    		
    		SdkLog.getLogger().log(Level.INFO," Preparing to create download update status message  ");
    		List<DownloadUpdateStatusMessage> deletedVideoList = new ArrayList<DownloadUpdateStatusMessage>();
    		for(int i=0; i<datas.getActionsList().size(); i++){
    			UpdateDownloadRemoveActions removedActions = datas.getActionsList().get(i);
    			if(removedActions.isSuccess()==true){
    				// The full download list, inactive entries included, is reloaded for each
    				// successful action, so a row deleted for an earlier action is no longer
    				// found.
    				List<DownloadedInfo> downloadList = DownloadDataProvider.getInstance(context).getAllDownloadsIncludeInActive();
    				for(DownloadedInfo info: downloadList){
    					if(info.dbId.equals(removedActions.getDbId())){
    						DownloadDataProvider.getInstance(context).deleteDownload(info);
    						// The message is built from the in-memory DownloadedInfo, so its id
    						// and product name are still available after the row is deleted.
    						DownloadUpdateStatusMessage msg = new DownloadUpdateStatusMessage(info.dbId, info.ProductName);
        					SdkLog.getLogger().log(Level.INFO," Creating  DownloadUpdateStatusBroadcastMessage message  for Db ID  " + info.dbId);
        					deletedVideoList.add(msg);
    					}
    				}//end of inner for    				
	    			// deletedVideoList is shared by all actions, so each broadcast carries every
	    			// message gathered so far, not only those from the current action.
	    			if(deletedVideoList !=null && ListUtil.isNotNullOrEmpty(deletedVideoList)){
	    				DownloadUpdateStatusBroadcastMessage msgs = new DownloadUpdateStatusBroadcastMessage(deletedVideoList);
	    				// Receivers must register for this exact action string and read the
	    				// message from the "__DOWNLOAD_STATUS_MESSAGE" extra.
	    				Intent broadcastIntent = new Intent("intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_STATUS_UPDATE");
	    				broadcastIntent.putExtra("__DOWNLOAD_STATUS_MESSAGE", msgs);
	    				SdkLog.getLogger().log(Level.INFO," Broadcasting DownloadUpdateStatusBroadcastMessage message ....  ");
	    				sendBroadcast(broadcastIntent);
	    								
	    			}   				
    			}//end of if    			    			
    		}//end of parent for    		
    	}//end of parent if

    }
}
