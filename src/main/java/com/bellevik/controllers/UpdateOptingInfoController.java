/*
 * Sends a message, phone number and value for the stored profile to the UpdateOptingInfo endpoint
 * and reports the server's parsed reply to the owning screen. requestService runs on a new thread.
 * After a connectivity check it fills a property table from the RequestUpdateOptingInfo, the
 * profile_id preference and the device id, then raises a type 0 request through an
 * AndroidEventManager made for that call. The manager's handle callback unregisters and passes the
 * Response to responseService, which builds a ResponseUpdateOptingInfo from the JSON or a MyError;
 * each branch finishes with setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.updateoptinginfo.RequestUpdateOptingInfo;
import com.bellevik.dto.updateoptinginfo.ResponseUpdateOptingInfo;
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

public class UpdateOptingInfoController extends BaseServiceController {

	/**
	 * Alias of mScreen cast to Activity; construction fails with ClassCastException for any other
	 * screen type.
	 */
	private Activity _context;
	private final String UPDATE_OPTING_INFO_URL = "UpdateOptingInfo";

	public UpdateOptingInfoController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(Object object) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable(((Activity) mScreen))) {
					// Reported with code 0, separating missing connectivity from the code 1 server
					// errors below.
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of UpdateOptingInfoController requestService."));
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int action, int type, Response result) {
								unregister();
								responseService(result);
							}
						};
						eventManager.register(32);
						RequestUpdateOptingInfo requestUpdateOptingInfo = (RequestUpdateOptingInfo) object;
						Hashtable<String, String> requestUpdateOptingInfoHashTable = new Hashtable<String, String>();
						// Hashtable.put rejects null, so a null message, phone number or value
						// throws and ends in responseService(null).
						requestUpdateOptingInfoHashTable.put("Message",
								requestUpdateOptingInfo.getMessage());
						requestUpdateOptingInfoHashTable.put(
								"PhoneNumber",
								requestUpdateOptingInfo.getPhoneNumber());
						requestUpdateOptingInfoHashTable.put("Value",
								requestUpdateOptingInfo.getValue());
						// Taken from preferences rather than from the request object; a missing
						// profile_id sends "0".
						requestUpdateOptingInfoHashTable
								.put("ProfileId",
										""
												+ MySharedPreference
														.getInt("profile_id",
																0, _context));
						requestUpdateOptingInfoHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ UPDATE_OPTING_INFO_URL;
						request.setUri(url);
						request.setProperties(requestUpdateOptingInfoHashTable);
						request.setRequestType(0);
						// Id 32 matches the register call above.
						eventManager.raise(32,
								mEventType, request);
					} catch (Exception e) {
						responseService(null);
					}
				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {

		if (object instanceof Response) {
			try {
				String responseStr = ((Response) object).getResponseText();
				// Text that Text.isNull flags is reported as a server-side MyError instead of
				// reaching fromJson.
				if (!Text.isNull(responseStr)) {
					ResponseUpdateOptingInfo responseUpdateOptingInfo = new ResponseUpdateOptingInfo()
							.fromJson(responseStr);
					mScreen.setScreenData(responseUpdateOptingInfo, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in UpdateOptingInfoController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in UpdateOptingInfoController fn."),
						mEventType, 0L);
			}
		} else {
			// Forwards MyError objects and the null produced by the catch in requestService
			// unchanged.
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}

}
