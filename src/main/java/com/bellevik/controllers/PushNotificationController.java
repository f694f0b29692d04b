/*
 * Registers the device's push token with the server and remembers it locally once the server
 * accepts it. updateDeviceToken stores the token in mRegistrationId and starts requestService. On
 * a background thread, that checks connectivity and registers a listener on event id 108. It then
 * posts a JSON body from createJsonRequest to BASE_URL plus the handler path. The listener passes
 * the reply to responseService, which saves the token under "pushRegistrationId" only when the
 * parsed status is true. No screen is involved: errors never reach a UI and are either dropped or
 * logged.
 */
package com.bellevik.controllers;

import android.content.Context;

import com.bellevik.constants.AppConstants;
import com.bellevik.constants.AppMethodType;
import com.bellevik.dto.push.ResponsePush;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;

import org.json.JSONObject;

public class PushNotificationController extends BaseServiceController {

	private final String UPDATE_USER_LOC_URL = "CustomerHandler.ashx";

	/**
	 * Set by updateDeviceToken and read both when the request is built and when the reply arrives,
	 * so the value current at reply time is what gets saved.
	 */
	private String mRegistrationId;

	private Context mContext;

	public PushNotificationController(Context screen, int eventType) {
		// No screen is passed; the given Context is kept separately for connectivity, preferences
		// and device details.
		super(null, eventType);
		mContext = screen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object object) {

		// The argument is ignored; the request content comes entirely from mRegistrationId and
		// device state.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				if (!NativeHelper.isDataConnectionAvailable(mContext)) {
					// Because responseService ignores anything that is not a Response, this error
					// and the one in the catch below are effectively discarded.
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AppConfigController's requestService fn."));
				} else {
					try {
						AndroidEventManager evntMgr = new AndroidEventManager(
								mContext) {
							@Override
							public void handle(int event, int mod, Response rep) {
								unregister();
								responseService(rep);
							}
						};

						evntMgr.register(108);

						// If createJsonRequest fails it returns an empty string, so an empty
						// payload is sent.
						String reqJson = createJsonRequest(mRegistrationId);
						Request request = new Request();
						String url = AppConstants.BASE_URL
								+ UPDATE_USER_LOC_URL;
						request.setUri(url);
						request.setPayload(reqJson.getBytes());
						request.setRequestType(1);
						evntMgr.raise(108,
								mEventType, request);
					} catch (Exception ex) {
						responseService(new MyError(ex.getMessage(), 1,
								"Making the Request to server in AppConfigController's requestService fn."));
					}
				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {

			try{
				String respJson = ((Response) object).getResponseText();
				ResponsePush responseUserLoc = new ResponsePush().fromJson(respJson);
				// Only a true status stores the token; a false status or a parse exception
				// (logged) leaves the saved value unchanged.
				if(responseUserLoc.isStatus()){
					MySharedPreference.putString("pushRegistrationId", mRegistrationId, mContext);
				}
			}catch(Exception ex){
				Logger.easyLog((short) 4, "PushNotificationController", "PushNotificationController:responseService ex " + ex.getMessage());
			}
		}
	}

	private String createJsonRequest(String regID) {
		JSONObject jsonObj = null;
		String jsonReq = "";
		try {

			jsonObj = new JSONObject();
			jsonObj.put("method",AppMethodType.UPDATE_DEVICE_TOKEN_METHOD);

			JSONObject params = new JSONObject();
			// With a null token, org.json's put removes the key, so params is sent as an empty
			// object.
			params.put("deviceToken", regID);
			
			jsonObj.put("params", params);
			jsonObj.put("UDID", NativeHelper.getIMEI(mContext));
			jsonObj.put("appVersion", AppConstants.APP_VERSION);
			jsonObj.put("deviceType", AppConstants.DEVICE_TYPE);
			// Screen size falls back to 480 by 800 when not stored in preferences.
			jsonObj.put("resolutionWidth", MySharedPreference.getInt("width",
					480, mContext));
			jsonObj.put(
					"resolutionHeight",
					MySharedPreference.getInt("height",
							800, mContext));
			jsonObj.put("osVersion", NativeHelper.getDeviceSDK());

			jsonReq = jsonObj.toString();
			Logger.easyLog((short) 4, "PushNotificationController",
					"PushNotificationController:createJsonRequest Requet JSON : "
							+ jsonReq);
		} catch (Exception ex) {
			Logger.easyLog((short) 4, "PushNotificationController",
					"PushNotificationController:createJsonRequest ex " + ex.toString());
		}
		return jsonReq;
	}
	
	/**
	 * Entry point: the token must be set before requestService runs, because the request thread
	 * reads it.
	 */
	public void updateDeviceToken(String deviceToken){
		mRegistrationId  = deviceToken;
		requestService(null);
	}
}
