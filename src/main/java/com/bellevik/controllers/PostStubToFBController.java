/*
 * Sends a stub id, an FBId and a comment, plus the saved profile id, device id and account id, as
 * request properties to the PostStubToFB endpoint on the test services base URL, then reports the
 * parsed reply to the screen. requestService expects a RequestPostStubToFB and runs on a
 * background thread: it checks connectivity, registers an event manager and raises the request.
 * The manager's handler unregisters and passes the reply to responseService, which parses it or
 * wraps failures in MyError with the controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.poststubtofb.RequestPostStubToFB;
import com.bellevik.dto.poststubtofb.ResponsePostStubToFB;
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

public class PostStubToFBController extends BaseServiceController {

	private final String POST_FB_URL = "PostStubToFB";
	private Activity _context;

	public PostStubToFBController(IActionController scrn, int event) {
		super(scrn, event);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object obj) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen))
					responseService(
							new MyError(
									AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
									0,
									"ConnectionAvailable check of AddFriendsAndPostFBController requestService."));
				else {
					try {
						AndroidEventManager mAndroidEventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(int action, int event,
									Response res) {
								// Unregistering before forwarding removes the listener once the
								// reply arrives.
								unregister();
								responseService(res);
							}
						};
						/*
						 * Start registering with Android Event Manager
						 */
						mAndroidEventManager
								.register(48);

						// A null argument makes the getters below throw NullPointerException and a
						// wrong type throws ClassCastException; either ends in
						// responseService(null).
						RequestPostStubToFB mRequestPostStubToFB = (RequestPostStubToFB) obj;

						// Hashtable rejects null values, so a null stub id, FBId, comment, device
						// id or account id throws here and ends in the catch.
						Hashtable<String, String> postFBHashTable = new Hashtable<String, String>();
						postFBHashTable.put("StubId",
								mRequestPostStubToFB.getStubId());
						postFBHashTable.put("FBId",
								mRequestPostStubToFB.getfBId());
						postFBHashTable.put("Comment",
								mRequestPostStubToFB.getComment());
						// The profile id is stored as an int and sent as text; 0 is sent when no
						// profile id has been saved.
						postFBHashTable.put(
								"ProfileId",
								""
										+ MySharedPreference
												.getInt("profile_id",
														0, _context));
						postFBHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						postFBHashTable
								.put("AccountId",
										MySharedPreference.getString(
												"account_id", "",
												_context));

						Request mRequest = new Request();

						String allStubsUrl = AppConstants.TEST_SERVICES_BASE_URL
								+ POST_FB_URL;
						mRequest.setUri(allStubsUrl);
						// Fields go as request properties with request type 0, not as a byte
						// payload with type 1 as in the JSON controllers.
						mRequest.setProperties(postFBHashTable);
						mRequest.setRequestType(0);

						mAndroidEventManager.raise(
								48,
								mEventType, mRequest);

					} catch (Exception e) {
						// A build failure is reported as null, which responseService forwards to
						// the screen as is.
						responseService(null);
					}
				}

			}
		}).start();

	}

	@Override
	public void responseService(Object obj) {
		if (obj instanceof Response) {
			try {
				String response = ((Response) obj).getResponseText();
				if (!Text.isNull(response)) {
					ResponsePostStubToFB mResponsePostStubToFB = new ResponsePostStubToFB();
					mResponsePostStubToFB = mResponsePostStubToFB
							.fromJson(response);
					mScreen.setScreenData(mResponsePostStubToFB, mEventType, 0);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in AddFriendsAndPostFBController requestService fn."),
							mEventType, 0);

				}

			} catch (Exception e) {
				// Parse failures and empty replies give the same MyError, so the screen cannot
				// tell them apart.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in AddFriendsAndPostFBController requestService fn."),
						mEventType, 0);
			}
		} else {
			// Network errors and the null from a failed build pass through unchanged.
			mScreen.setScreenData(obj, mEventType, 0);
		}

	}
}
