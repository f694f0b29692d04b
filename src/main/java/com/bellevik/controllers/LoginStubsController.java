/*
 * Logs a user in by sending email, password, stored profile id and device id to the LoginStubs
 * service, then gives the parsed reply to the screen. requestService does the work on a new
 * thread: it checks connectivity, builds an event manager whose handler feeds responseService, and
 * then raises the request. responseService is the one exit, so network errors, request failures
 * and server replies all reach the screen through setScreenData tagged with mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.loginstubs.RequestStubsLogin;
import com.bellevik.dto.loginstubs.ResponseStubsLogin;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.StringUtil;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class LoginStubsController extends BaseServiceController {

	private Activity _context;
	private final String LOGIN_STUBS = "LoginStubs";

	public LoginStubsController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		// mScreen must hold an Activity or this cast throws ClassCastException; the Activity is
		// the context for connectivity, preference and device id lookups.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object data) {
		// Running on a new thread lets requestService return at once; the result arrives later
		// through responseService.
		Thread loginStubsThread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					MyError error = new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of LoginStubsController requestService.");
					responseService(error);
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {

							@Override
							public void handle(final int handlerType,
									final int eventType, final Response data) {
								unregister();
								responseService(data);
							}
						};
						// Uses the same id, 21, as the raise call below, and comes first so the
						// handler is in place before the request is raised.
						eventManager.register(21);

						Hashtable<String, String> loginHashTable = new Hashtable<String, String>();

						RequestStubsLogin requestLoginStubs = (RequestStubsLogin) data;
						loginHashTable.put("Email", StringUtil.encodeURL(
								requestLoginStubs.getEmail()));
						loginHashTable.put("Password", StringUtil.encodeURL(
								requestLoginStubs.getPassword()));
						// With no stored profile the default 0 is sent as "0". Hashtable rejects
						// null values, so a null from any value put here ends in the catch below.
						loginHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
						loginHashTable.put("DeviceId", NativeHelper
								.getDeviceId(_context));
						
						Request remoteCallerRequest = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL+ LOGIN_STUBS;
						remoteCallerRequest.setUri(url);
						remoteCallerRequest.setProperties(loginHashTable);
						remoteCallerRequest
								.setRequestType(0);
						eventManager
								.raise(21,
										mEventType, remoteCallerRequest);

					} catch (Exception e) {
						// A wrong type for data or any failure above sends null, which
						// responseService hands to the screen unchanged as the result.
						responseService(null);
					}
				}
			}
		});
		loginStubsThread.start();
	}

	@Override
	public void responseService(Object data) {
		// Only a Response is parsed; the connectivity MyError or a null goes straight to the
		// screen.
		if (data instanceof Response) {
			try {
				String responseStr = ((Response) data).getResponseText();
				if (!Text.isNull(responseStr)) {
					ResponseStubsLogin responseLoginStub = new ResponseStubsLogin();
					responseLoginStub.fromJson(responseStr);
					mScreen.setScreenData(responseLoginStub, mEventType, 0);
				} else {
					// An empty reply, as judged by Text.isNull, gets the same server-side MyError,
					// with 1 as its second argument, that the catch builds for unparsable JSON.
					MyError error = new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in LoginStubsController's requestService fn.");
					mScreen.setScreenData(error, mEventType, 0);
				}
			} catch (Exception e) {
				MyError error = new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in LoginStubsController's requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		} else {
			mScreen.setScreenData(data, mEventType, 0);
		}

	}

}
