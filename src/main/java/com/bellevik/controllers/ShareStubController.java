/*
 * Shares a stub with a friend identified by the request's fBFriendId through the remote service,
 * and reports the parsed reply, or an error, to the calling screen. requestService spawns a thread
 * that checks connectivity, registers a one-shot AndroidEventManager listener that forwards the
 * reply to responseService, fills a property table from the request plus the stored profile id,
 * account id and device id, and raises the request. responseService parses a Response with text
 * into ResponseShareStub and passes every other object to the screen unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.sharestub.RequestShareStub;
import com.bellevik.dto.sharestub.ResponseShareStub;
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

public class ShareStubController extends BaseServiceController {
	private final String SHARE_STUB_URL = "ShareStub";
	private Activity _context;

	public ShareStubController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen has to be an Activity for this cast.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {
			public void run() {
				// this will check whether the internet connection is there or not
				boolean isDataAvailable = NativeHelper
						.isDataConnectionAvailable((Activity) mScreen);

				if (!isDataAvailable) {
					// Without a connection no request is built, and this MyError reaches the
					// screen through the non-Response branch.
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of ShareStubController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int eventCode, int eventType,
								Response response) {
							// Unregistering first means this listener handles only one reply.
							unregister();
							responseService(response);
						}
					};

					eventManager
							.register(41);

					RequestShareStub request = (RequestShareStub) object;
					Hashtable<String, String> prop = new Hashtable<String, String>();
					// The stub and friend ids come from the request; a null value in any put
					// throws from Hashtable and ends in the catch below.
					prop.put("StubId", request.getStubId());
					prop.put("FBFriendId",
							request.getfBFriendId());
					prop.put("ProfileId",
							MySharedPreference.getInt("profile_id", 0,
									_context) + "");
					prop.put("DeviceId",
							NativeHelper.getDeviceId(_context));
					// The account id defaults to an empty string when nothing is stored, and the
					// profile id defaults to "0".
					prop.put("AccountId",
							MySharedPreference.getString("account_id", "",
									_context));

					Request oRequest = new Request();
					String serviceUrl = AppConstants.TEST_SERVICES_BASE_URL
							+ SHARE_STUB_URL;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					oRequest.setRequestType(0);
					eventManager.raise(
							41, mEventType,
							oRequest);

				} catch (Exception e) {
					// null reaches the screen as its data.
					responseService(null);
				}
			}
		}).start();

	}

	@Override
	public void responseService(Object response) {
		if (response instanceof Response) {
			try {
				String responseStr = ((Response) response).getResponseText();
				if (!Text.isNull(responseStr)) {
					ResponseShareStub loginResponse = (new ResponseShareStub())
							.fromJson(responseStr);
					// 0l is the same long zero written as 0L elsewhere.
					mScreen.setScreenData(loginResponse, mEventType, 0l);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in ShareStubController requestService fn."),
							mEventType, 0L);
				}

			} catch (Exception e) {
				// Parsing failures are reported as a server-side problem.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in ShareStubController requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(response, mEventType, 0L);
		}
	}

}
