/*
 * Requests the stubs friends list for an account and returns the parsed result or an error to the
 * owning screen. The work runs on a new thread. After a connectivity check, the
 * RequestGetStubsFriends supplies only the account id, while ProfileId comes from the stored
 * profile_id preference and DeviceId from NativeHelper. An AndroidEventManager created for this
 * one call raises the request and sends its Response back through responseService, which converts
 * the JSON into a ResponseGetStubsFriends or a MyError before calling setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;
import android.content.Context;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getstubsfriends.RequestGetStubsFriends;
import com.bellevik.dto.getstubsfriends.ResponseGetStubsFriends;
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

public class StubsFriendsController extends BaseServiceController {

	/**
	 * Held as a Context but filled by an Activity cast of mScreen, so the constructor throws
	 * ClassCastException for a screen that is not an Activity.
	 */
	private Context _context;
	private final String GET_STUBS_FRIENDS_URL = "GetStubsFriends";

	public StubsFriendsController(IActionController screen, int eventType) {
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
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of StubsFriendsController requestService."));
				} else {
					try {

						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int action, int type, Response result) {
								// Unregisters, then reuses responseService so server replies
								// follow the same path as locally built errors.
								unregister();
								responseService(result);
							}
						};
						eventManager.register(39);
						RequestGetStubsFriends requestGetStubsFriends = (RequestGetStubsFriends) object;
						Hashtable<String, String> requestGetStubFriendsHashTable = new Hashtable<String, String>();

						// Concatenation turns a null account id into the text null rather than a
						// NullPointerException from Hashtable.put.
						requestGetStubFriendsHashTable.put("AccountId",
								"" + requestGetStubsFriends.getAccountId());
						// Falls back to 0 when no profile_id is stored, so the request then
						// carries ProfileId "0".
						requestGetStubFriendsHashTable.put("ProfileId",
								""
										+ MySharedPreference.getInt(
												"profile_id", 0,
												_context));
						requestGetStubFriendsHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ GET_STUBS_FRIENDS_URL;

						request.setUri(url);
						request.setProperties(requestGetStubFriendsHashTable);
						request.setRequestType(0);

						eventManager.raise(39,
								mEventType, request);

					} catch (Exception e) {
						// Reached on a failed cast among other errors; null is not a Response, so
						// the screen receives null with this event type.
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
				if (!Text.isNull(responseStr)) {
					ResponseGetStubsFriends responseGetStubsFriends = new ResponseGetStubsFriends()
							.fromJson(responseStr);
					mScreen.setScreenData(responseGetStubsFriends, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in StubsFriendsController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in StubsFriendsController fn."),
						mEventType, 0L);
			}

		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}

}
