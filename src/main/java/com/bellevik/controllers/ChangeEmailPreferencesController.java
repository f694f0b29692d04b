/*
 * Submits a change to the user's email preferences and reports the result to the owning screen.
 * requestService checks connectivity on a new thread. It then builds a string table from the
 * RequestChangeEmailPreferences fields, a fixed encoded source label, the stored profile id and
 * the device id, and raises it through an AndroidEventManager registered under 38. The one-shot
 * handle callback unregisters and hands the Response to responseService. That method forwards the
 * String returned by fromJson, or a MyError, to setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.changeemailpreferences.RequestChangeEmailPreferences;
import com.bellevik.dto.changeemailpreferences.ResponseChangeEmailPreferences;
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

public class ChangeEmailPreferencesController extends BaseServiceController {
	private final String CHANGE_EMAIL_PREFERENCES_URL = "ChangeEmailPreferences";
	private Activity _context;

	public ChangeEmailPreferencesController(IActionController screen,
			int EventType) {
		super(screen, EventType);
		// mScreen must be an Activity or this cast fails; _context then serves preferences, the
		// device id and the event manager.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of ChangeEmailPreferencesController requestService."));
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int resourceId, int opri,
									Response response) {
								// Unregistering before forwarding keeps each manager to a single
								// reply; every requestService call builds its own.
								unregister();
								responseService(response);
							}
						};
						eventManager.register(38);

						RequestChangeEmailPreferences requestChangeEmailPreferences = (RequestChangeEmailPreferences) object;
						Hashtable<String, String> requestChangeEmailPreferencesHashTable = new Hashtable<String, String>();
						requestChangeEmailPreferencesHashTable
								.put("BirthDate",
										requestChangeEmailPreferences
												.getBirthDate());
						requestChangeEmailPreferencesHashTable.put("Email",
								requestChangeEmailPreferences.getEmail());
						requestChangeEmailPreferencesHashTable
								.put("TheatreId",
										requestChangeEmailPreferences
												.getTheatreId());
						requestChangeEmailPreferencesHashTable.put("ZipCode",
								requestChangeEmailPreferences.getZipCode());
						// Only this fixed label passes through encodeURL; the values from the
						// request object are put as given.
						requestChangeEmailPreferencesHashTable.put("Source",
								NativeHelper.encodeURL("MOBILE APP - ANDROID"));
						// Concatenating with an empty string sends the int as decimal text, for
						// example 42 becomes "42"; 0 is the fallback passed in.
						requestChangeEmailPreferencesHashTable.put("ProfileId", ""+
								MySharedPreference.getInt("profile_id", 0, _context));
						requestChangeEmailPreferencesHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));
						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL+CHANGE_EMAIL_PREFERENCES_URL;
						request.setUri(url);
						request.setProperties(requestChangeEmailPreferencesHashTable);
						request.setRequestType(0);
						eventManager.raise(38,
								mEventType, request);
					} catch (Exception e) {
						// A null preference field also lands here, because Hashtable throws on
						// null values; null then reaches the screen through the else branch of
						// responseService.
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
					ResponseChangeEmailPreferences responseChangeEmailPreferences = new ResponseChangeEmailPreferences();
					// The screen receives the String that fromJson returns, not the
					// ResponseChangeEmailPreferences object itself.
					String response = responseChangeEmailPreferences
							.fromJson(responseStr);
					mScreen.setScreenData(response, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in ChangeEmailPreferences Controller's requestService fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in ChangeEmailPreferences Controller's requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}
	}

}
