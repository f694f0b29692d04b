/*
 * Sends the user's acceptance of the latest terms and conditions to the AcceptLatestTC service and
 * passes the parsed reply to the screen. requestService works on a new thread. It checks for a
 * data connection, registers a single-use AndroidEventManager listener, fills a form with profile,
 * device, account and accept values, and raises the request under the id it registered. The
 * listener's reply and every error object from the request path go through responseService, which
 * hands the screen a ResponseAcceptLatestTC or the object as received.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.acceptlatesttc.RequestAcceptLatestTC;
import com.bellevik.dto.acceptlatesttc.ResponseAcceptLatestTC;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class AcceptLatestTCController extends BaseServiceController {
	private Activity _context;
	private final String ACCEPT_TC_URL = "AcceptLatestTC";

	/**
	 * The screen must be an Activity: the cast of mScreen throws ClassCastException otherwise, and
	 * _context is then reused for preferences, the device id and the event manager.
	 */
	public AcceptLatestTCController(IActionController screen, int eventType) {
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
				// Without a connection no request is built; the network MyError goes to
				// responseService, which forwards it unchanged to the screen.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddToMyMoviesController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// Unregistering before handing on the reply makes this listener
							// single-use; the reply then follows the same parsing path as any
							// Response.
							unregister();
							responseService(eventData);
						}
					};
					// Registration comes before raise, and both use 54, so the listener is in
					// place when the request goes out.
					eventManager.register(54);
					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					// object must be a RequestAcceptLatestTC. A wrong type, or a null account id
					// reaching trim(), throws and is caught below, so the screen receives null.
					RequestAcceptLatestTC requestAddToMyMovie=(RequestAcceptLatestTC)object;
					// Profile and device come from stored preferences and the device itself; only
					// the account id and accept flag come from the caller, so accept true is sent
					// as the text "true".
					profileHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0,_context)));
					profileHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					profileHashTable.put("AccountId", ""+requestAddToMyMovie.getAccountId().trim());
					profileHashTable.put("Accept", ""+requestAddToMyMovie.isAccept());
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL
							+ ACCEPT_TC_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					eventManager.raise(54, mEventType,
							request);
				} catch (Exception e) {
					// null fails the instanceof test in responseService, so null itself reaches
					// setScreenData.
					responseService(null);
				}

			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		// Only a Response is parsed; MyError and null from the request path take the else branch
		// untouched.
		if (object instanceof Response) {
			try {
				String responseStr = ((Response) object).getResponseText();
				ResponseAcceptLatestTC acceptLatestTC = new ResponseAcceptLatestTC();
				acceptLatestTC = acceptLatestTC.fromJson(responseStr);
				 mScreen.setScreenData(acceptLatestTC, mEventType,
							0L);
			 
			} catch (Exception e) {
				// Anything thrown while reading or parsing the reply becomes a server-side MyError
				// for the same event type.
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AddToMyMoviesController's requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}

}
