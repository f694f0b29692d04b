/*
 * Fetches the friends linked to a stub from the remote service and delivers the parsed list, or an
 * error, to the calling screen. requestService runs on a new thread: it checks connectivity,
 * registers an AndroidEventManager listener that unregisters and forwards the reply to
 * responseService, builds properties from the request's stub id and the stored profile id, account
 * id and device id, and raises the request. responseService parses a Response with text into
 * ResponseGetStubFriends and hands anything else, such as a MyError or null, to the screen
 * unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;
import android.content.Context;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getstubfriends.RequestGetStubFriends;
import com.bellevik.dto.getstubfriends.ResponseGetStubFriends;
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

public class StubFriendsController extends BaseServiceController {

	private final String GET_STUB_FRIENDS_URL="GetStubFriends";
	/**
	 * This field is held as a Context, though the constructor still requires the screen to be an
	 * Activity for its cast.
	 */
	private Context _context;

	public StubFriendsController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context=(Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//here checking wheter the internet connection is there or not 
				boolean isdataConnection=NativeHelper.isDataConnectionAvailable((Activity) mScreen);
				if(!isdataConnection){
					// The connectivity error bypasses parsing and goes straight to the screen.
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of StubFriendsController requestService."));
					return;
				}
				try{
					//here using android event manager see if response comes or not 
					AndroidEventManager eventManager=new AndroidEventManager(_context) {
						@Override
						public void handle(int eventCode, int eventType, Response response) {
							unregister();
							responseService(response);
						}
					};
					
					// This is the same event code as the raise call below.
					eventManager.register(35);
					
					RequestGetStubFriends request=(RequestGetStubFriends) object;
					Hashtable<String, String> prop=new Hashtable<String, String>();
					// String concatenation turns the stub id into text; the profile id defaults to
					// "0" and the account id to an empty string when nothing is stored.
					prop.put("StubId", request.getStubId()+"");
					prop.put("ProfileId",MySharedPreference.getInt("profile_id", 0, _context)+"");
					prop.put("DeviceId", NativeHelper.getDeviceId(_context));
					prop.put("AccountId",MySharedPreference.getString("account_id", "", _context));
				  	final Request oRequest=new Request();
					String serviceUrl=AppConstants.TEST_SERVICES_BASE_URL+GET_STUB_FRIENDS_URL;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					oRequest.setRequestType(0);
					eventManager.raise(35, mEventType, oRequest);
				}catch(Exception e){
					// The screen receives null after any failure in building or raising the
					// request.
					responseService(null);
				}
			}
		}).start();
		
	}

	@Override
	public void responseService(Object response) {
		if(response instanceof Response){
			try{
				String responseStr=((Response) response).getResponseText();
				// A reply text flagged by Text.isNull is reported as a server-side problem instead
				// of being parsed.
				if(!Text.isNull(responseStr)){
					ResponseGetStubFriends loginResponse = (new ResponseGetStubFriends()).fromJson(responseStr);
					mScreen.setScreenData(loginResponse, mEventType, 0L);	
				}else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 
							1, "Handling the response from server in StubFriendsController fn."), mEventType, 0L);
				
			}catch (Exception e) {
				// Parsing errors give the same server-side error as an empty reply.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 
						1, "Handling the response from server in StubFriendsController fn."), mEventType, 0L);
			}
		}else{
					mScreen.setScreenData(response, mEventType, 0L);
		}
		
	}

}
