/*
 * Sends a mobile number to the remote stub validation service and hands the parsed reply, or an
 * error, to the calling screen. requestService works on a new thread: it checks connectivity,
 * registers an AndroidEventManager listener that unregisters and forwards the reply to
 * responseService, then builds a property table from the request's mobile number and the stored
 * profile and device ids and raises the request. All outcomes meet in responseService: a Response
 * with text is parsed into ResponseSendStubValidation, and other objects go to the screen
 * unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.sendstubvalidation.RequestSendStubValidation;
import com.bellevik.dto.sendstubvalidation.ResponseSendStubValidation;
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

public class SendStubValidationController extends BaseServiceController {

	private final String SEND_STUB_VALIDATION="SendStubsValidation";
	private Activity _context;
	
	public SendStubValidationController(IActionController screen, int eventType) {
		super(screen, eventType);
		// This fails with a ClassCastException unless the screen is an Activity.
		_context=(Activity) mScreen;
	}

	@Override
	public void initService() {}

	@Override
	public void requestService(final Object object) {
		
		Thread controllerThread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				//here checking wheter the internet connection is there or not 
				boolean isdataConnection=NativeHelper.isDataConnectionAvailable((Activity) mScreen);
				
				if(!isdataConnection){
				    // The MyError skips parsing in responseService and reaches the screen
				    // directly.
				    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of  SendStubValidationController requestService."));
					return;
				}
				try{
					AndroidEventManager eventManager=new AndroidEventManager(_context) {
						
						@Override
						public void handle(int eventCode, int eventType, Response response) {
							unregister();
							responseService(response);
						}
					};
					// This event code is shared with the raise call below.
					eventManager.register(24);
					
					RequestSendStubValidation request=(RequestSendStubValidation) object;
					Hashtable<String, String> prop = new Hashtable<String, String>();
					// A null mobile number makes Hashtable throw, which ends in the catch with a
					// null result.
					prop.put("Mobile", request.getMobile());
					
					// The profile id is taken from shared preferences, "0" when none is stored.
					prop.put("ProfileId", MySharedPreference.getInt("profile_id", 0, _context)+"");
					prop.put("DeviceId", NativeHelper.getDeviceId(_context));
					
					Request oRequest = new Request();
					String serviceUrl = AppConstants.TEST_SERVICES_BASE_URL
							+ SEND_STUB_VALIDATION;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					
					oRequest.setRequestType(0);
					eventManager.raise(24, mEventType, oRequest);
				}catch(Exception e){
					// The screen receives null in this case.
					responseService(null);
				}
			}
		});
		
		controllerThread.start();
	}

	@Override
	public void responseService(Object response) {
		
		if(response instanceof Response){
			try{
				String responseStr=((Response) response).getResponseText();
				if(!Text.isNull(responseStr)){
					ResponseSendStubValidation oResp = new ResponseSendStubValidation();
					// The return value of fromJson is not used, and the screen receives oResp
					// itself.
					oResp.fromJson(responseStr);
					mScreen.setScreenData(oResp, mEventType, 0L);	
				}else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1, "Handling the response from server in SendStubValidationController's requestService fn."),
							mEventType, 0L);
	
			}catch(Exception e){
				// Reading or parsing errors give the same server-side error as an empty reply.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1, "Handling the response from server in SendStubValidationController's requestService fn."),
						mEventType, 0L);
			}
			
		}else{
			mScreen.setScreenData(response, mEventType, 0L);
		}
		
		
	}

}
