/*
 * Asks the service for the reward status of the current profile and hands the parsed result to the
 * owning screen. requestService works on a new thread. After a connectivity check, it sends the
 * stored profile id, the device id and, when present, an account id through an AndroidEventManager
 * registered under 22. The handle callback unregisters and passes the Response to responseService.
 * That method turns the text into a ResponseCheckRewadStatus or reports a MyError through
 * setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.checkrewardstatus.RequestCheackRewardStatus;
import com.bellevik.dto.checkrewardstatus.ResponseCheckRewadStatus;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class CheckRewardStatusController  extends BaseServiceController {
	private final String CHECK_REWARD_STATUS_URL = "CheckRewardStatus";
	private Activity _context;
	
	public CheckRewardStatusController(IActionController screen,  int EventType) {		
		super(screen,EventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
		
	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {
			public void run() {
				
				if(!NativeHelper.isDataConnectionAvailable((Activity) mScreen)){
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of MovieShowtimesController requestService."));
				}else{
					try {				
							AndroidEventManager eventManager = new AndroidEventManager(_context) {
									@Override
									public void handle(int resourceId, int opri, Response response){
									unregister();
									responseService(response);
								}
							};
							// The same id 22 is passed to raise below, together with the
							// controller's event type.
							eventManager.register(22);
							
							// The cast throws ClassCastException for another object type, and a
							// null object throws on getAccountId. Both end in the catch, which
							// sends null.
							RequestCheackRewardStatus requestCheackRewardStatus = (RequestCheackRewardStatus) object;					
							Hashtable<String, String> getTheatreDetailsHashTable = new Hashtable<String, String>();
							
							getTheatreDetailsHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
							getTheatreDetailsHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
							
							// AccountId is sent only when present
							if(requestCheackRewardStatus.getAccountId() != null){
								// The check matters because Hashtable throws on null values;
								// without it, a missing account id would abort the whole request.
								getTheatreDetailsHashTable.put("AccountId",requestCheackRewardStatus.getAccountId());
							} 
							
							Request request = new Request();
							String url = AppConstants.TEST_SERVICES_BASE_URL+CHECK_REWARD_STATUS_URL;
							request.setUri(url);
							request.setProperties(getTheatreDetailsHashTable);
							request.setRequestType(0);
							eventManager.raise(22, mEventType, request);
					} catch (Exception e) {
						// null skips parsing in responseService and is delivered to the screen
						// unchanged.
						responseService(null);
					}
				}
			}
		}).start();
		
	}
	
	@Override
	public void responseService(Object object) {
		if(object instanceof Response){
			try{
				String responseStr = ((Response)object).getResponseText();
				if(!Text.isNull(responseStr)){
					// fromJson returns a ResponseCheckRewadStatus, and that returned object is
					// what the screen receives.
					ResponseCheckRewadStatus responseCheckRewadStatus = new ResponseCheckRewadStatus().fromJson(responseStr);
					mScreen.setScreenData(responseCheckRewadStatus, mEventType, 0L);
				}else{
					// Empty reply text and parse exceptions both give the screen a server-side
					// MyError.
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in CheckRewardStatusController's requestService fn."), mEventType, 0L);
				}
			}catch (Exception e) {
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in CheckRewardStatusController's requestService fn."), mEventType, 0L);
			}
		}else{
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}
	
}
