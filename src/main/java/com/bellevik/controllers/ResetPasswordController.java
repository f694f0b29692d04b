/*
 * Sends a password-reset request for an email address to the remote service and reports the
 * outcome to the screen that created the controller. requestService does its work on a new thread:
 * it checks connectivity, builds a property table, and raises the request through an
 * AndroidEventManager whose handler unregisters itself and passes the reply to responseService.
 * responseService is where every outcome ends up: a Response is parsed into ResponseResetPassword
 * and turned into a success string or a MyError, while any other object, including a MyError or
 * null, goes to the screen unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.resetpassword.RequestResetPassword;
import com.bellevik.dto.resetpassword.ResponseResetPassword;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class ResetPasswordController extends BaseServiceController {

	private final String RESET_PASSWORD_URL="ResetPassword";
	private Activity _context;
	
	public ResetPasswordController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen must also be an Activity, since it serves both as the context for preferences
		// and the device id and as the receiver of results.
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
					// A MyError is not a Response, so responseService hands it straight to the
					// screen and no request is sent.
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of ResetPasswordController requestService."));
					return;
				}
				try{
					AndroidEventManager eventManager=new AndroidEventManager(_context) {
						
						@Override
						public void handle(int eventCode, int eventType, Response response) {
							// Unregistering first means this listener handles only one reply.
							unregister();
							responseService(response);
						}
					};
					eventManager.register(20);
					
					RequestResetPassword request=(RequestResetPassword) object;
					Hashtable<String, String> prop = new Hashtable<String, String>();

					// Hashtable rejects null values, so a null email throws here and ends in the
					// catch below.
					prop.put("Email", request.getEmail());
					
					// The profile id comes from shared preferences rather than the request, and is
					// sent as text, "0" when none is stored.
					prop.put("ProfileId", MySharedPreference.getInt("profile_id", 0, _context)+"");

					prop.put("DeviceId", NativeHelper.getDeviceId(_context));
					
					Request oRequest = new Request();
					String serviceUrl = AppConstants.TEST_SERVICES_BASE_URL
							+ RESET_PASSWORD_URL;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					oRequest.setRequestType(0);
					eventManager.raise(20, mEventType, oRequest);
					
				}catch(Exception e){
					// null falls through to the non-Response branch, so the screen receives null
					// as its data.
					responseService(null);
				}
			}
		});
		controllerThread.start();//the thread is created and started
	}

	@Override
	public void responseService(Object response) {
		if (response instanceof Response) {
			try {
                String responseStr = ((Response) response).getResponseText();
				ResponseResetPassword oResp = new ResponseResetPassword();
				// fromJson reports success as a boolean, and that value decides between the
				// success text and the unsuccessful error.
				boolean status = oResp.fromJson(responseStr);

				if (status) {
					mScreen.setScreenData("Password is Reset", mEventType, 0L);

				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_UNSUCCESSFULL,
							1,
							"Handling the response from server in ResetPasswordController requestService fn."),
							mEventType, 0L);
				}

			} catch (Exception e) {
				// Any failure while reading or parsing the reply is reported as a server-side
				// problem.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in ResetPasswordController requestService fn."),
						mEventType, 0L);
			}

		} else {
			mScreen.setScreenData(response, mEventType, 0L);
		}
	}

}
