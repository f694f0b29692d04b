/*
 * Adds friends to a stub through the AddFriendsToStub service, sending identifiers in the URL and
 * the friend list as a body. On a background thread, requestService checks the connection,
 * registers a single-use listener for id 40, and builds a query string of stub, profile, device
 * and account values. It attaches a "Friends=" payload and raises the request with type 1. The
 * listener's reply goes to responseService, which parses non-empty text into a
 * ResponseAddFriendsToStub and reports empty text or exceptions as a server-side MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.addfriendstostub.RequestAddFriendsToStub;
import com.bellevik.dto.addfriendstostub.ResponseAddFriendsToStub;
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

public class AddFriendsToStubController extends BaseServiceController {
	private Activity _context;
	private final String ADD_FRIENDS_TO_STUB_URL = "AddFriendsToStub";

	/**
	 * mScreen is cast to Activity, so only an Activity screen can be used.
	 */
	public AddFriendsToStubController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// No connection means no listener and no request, only a network MyError sent to
				// the screen.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddFriendsToStubController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// The listener unregisters itself so it handles just this request's
							// reply.
							unregister();
							responseService(eventData);
						}
					};
					// The id 40 here must match the one passed to raise.
					eventManager.register(40);

					RequestAddFriendsToStub requestAddFriendsTostub = (RequestAddFriendsToStub) object;

					Hashtable<String, String> requesthashTable = new Hashtable<String, String>();
					// Here the properties table holds only a Content-Type entry declaring form
					// encoding for the Friends= body; the identifying fields travel in the URL
					// instead.
					requesthashTable.put("Content-Type",
							"application/x-www-form-urlencoded");
					Request request = new Request();
					// The query string is assembled in order, e.g. stub 5 and profile 9 give
					// AddFriendsToStub?StubId=5&ProfileId=9&DeviceId=…&AccountId=…; the last field
					// has no trailing "&".
					StringBuffer url = new StringBuffer(AppConstants.TEST_SERVICES_BASE_URL
							+ ADD_FRIENDS_TO_STUB_URL);
					url.append("?StubId=");
					url.append(requestAddFriendsTostub.getStubId() + "&");
					url.append("ProfileId=");
					url.append(MySharedPreference.getInt(
							"profile_id", 0, _context) + "&");
					url.append("DeviceId=");
					url.append(NativeHelper.getDeviceId(_context) + "&");
					url.append("AccountId=");
					url.append(MySharedPreference.getString(
							"account_id", "", _context));
					request.setUri(url.toString());
					// A null friends value is appended as the text "null" rather than failing.
					// getBytes() encodes the body with the platform default charset.
					String strpayload = "Friends="
							+ requestAddFriendsTostub.getFriends();
					request.setPayload(strpayload.getBytes());
					request.setProperties(requesthashTable);
					// Type 1 goes with this payload; the controllers that put their fields in
					// properties use type 0.
					request.setRequestType(1);
					eventManager.raise(40,
							mEventType, request);
				} catch (Exception e) {
					// A wrong request type or any other failure here sends null to the screen.
					responseService(null);
				}

			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseStr = ((Response) object).getResponseText();
				// Empty reply text is reported as a server failure rather than parsed.
				if (!Text.isNull(responseStr)) {
					ResponseAddFriendsToStub responseAddFriendsTostub = new ResponseAddFriendsToStub();
					responseAddFriendsTostub = responseAddFriendsTostub
							.fromJson(responseStr);
					mScreen.setScreenData(responseAddFriendsTostub, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in AddFriendsToStubController requestService fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				// Parsing exceptions produce the same MyError as an empty reply.
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AddFriendsToStubController requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}
}
