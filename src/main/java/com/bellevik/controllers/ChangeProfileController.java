/*
 * Pushes the user's profile and notification settings to the service and saves the profile id it
 * returns. requestService builds the request on a new thread, either from a supplied
 * RequestChangeProfile or, when given null, from ApplicationPreferences and stored values. It then
 * raises the request through an AndroidEventManager registered under 43. responseService parses
 * the reply to an int profile id and always stores it under "profile_id". It forwards that id to
 * the screen only when isResponseNeeded is set, while errors and non-Response objects are
 * forwarded regardless. The other controllers read this stored id for their ProfileId field.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.changeprofile.RequestChangeProfile;
import com.bellevik.dto.changeprofile.ResponseChangeProfile;
import com.bellevik.pref.ApplicationPreferences;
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

public class ChangeProfileController extends BaseServiceController {
	private final String CHANGE_PROFILE_URL = "ChangeProfile";
	/**
	 * Public and false by default, so callers that want the new profile id delivered must set it
	 * before the reply arrives.
	 */
	public boolean isResponseNeeded = false;
	private Activity _context;

	public ChangeProfileController(IActionController screen, int EventType) {
		super(screen, EventType);
		// The cast means the screen must be an Activity, or construction throws
		// ClassCastException.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object object) {
		// The connectivity check and request building run off the caller's thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of ChangeProfileController requestService."));
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int resourceId, int opri,
									Response response) {
								unregister();
								responseService(response);
							};
						};
						eventManager.register(43);

						Hashtable<String, String> requestChangeProfileHashTable = new Hashtable<String, String>();
						// With a request object, every field, including ProfileId, comes from it.
						// A null field makes Hashtable throw, and the catch sends null to the
						// screen.
						if(object != null){
							RequestChangeProfile requestChangeProfile = (RequestChangeProfile) object;
							requestChangeProfileHashTable.put("DeviceId", requestChangeProfile.getDeviceId()); 
							requestChangeProfileHashTable.put("FirstName", requestChangeProfile.getFirstName()); 
							requestChangeProfileHashTable.put("LastName", requestChangeProfile.getLastName());
							requestChangeProfileHashTable.put("EmailAddress", requestChangeProfile.getEmailAddress()); 
							requestChangeProfileHashTable.put("PhoneNumber", requestChangeProfile.getPhoneNumber());
							requestChangeProfileHashTable.put("LocationServices", requestChangeProfile.isLocationServices() + "");
							requestChangeProfileHashTable.put("OffersNotifications", requestChangeProfile.isOffersNotifications() + "");
							requestChangeProfileHashTable.put("SMSNotifications", requestChangeProfile.isSmsNotifications() +"");
							requestChangeProfileHashTable.put("EmailNotifications", requestChangeProfile.isEmailNotifications() + "");
							requestChangeProfileHashTable.put("ProfileId", requestChangeProfile.getProfileId());
							requestChangeProfileHashTable.put("DeviceType", "A");
							requestChangeProfileHashTable.put("DeviceToken", MySharedPreference.getString("pushRegistrationId", "", _context));
						
						}else {
							// With no object, values come from the device and saved preferences;
							// the booleans are sent as "true" or "false".
							requestChangeProfileHashTable.put("DeviceId", NativeHelper.getIMEI(_context));
							requestChangeProfileHashTable.put("FirstName", ApplicationPreferences.getFirstName(_context));
							requestChangeProfileHashTable.put("LastName", ApplicationPreferences.getLastName(_context));
							requestChangeProfileHashTable.put("EmailAddress", ApplicationPreferences.getEmail(_context));
							requestChangeProfileHashTable.put("PhoneNumber", ApplicationPreferences.getMobile(_context));	
							requestChangeProfileHashTable.put("LocationServices", ApplicationPreferences.isLocationEnabled(_context) + "");
							requestChangeProfileHashTable.put("OffersNotifications", ApplicationPreferences.isPushEnabled(_context) + "");
							requestChangeProfileHashTable.put("SMSNotifications", ApplicationPreferences.isMobileOfferEnabled(_context) +"");
							requestChangeProfileHashTable.put("EmailNotifications", ApplicationPreferences.isEmailOfferEnabled(_context) + "");
							// 987654321 marks that no profile id is stored yet
							int profileId = MySharedPreference.getInt("profile_id", 987654321, _context);
							// ProfileId is left out of the table entirely when the sentinel comes
							// back, rather than sent as 987654321.
							if(profileId != 987654321){
								requestChangeProfileHashTable.put("ProfileId", profileId +"");
							}

							requestChangeProfileHashTable.put("DeviceType", "A");
							// DeviceToken falls back to an empty string when no push registration
							// id is stored.
							requestChangeProfileHashTable.put("DeviceToken", MySharedPreference.getString("pushRegistrationId", "", _context));
						}

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL+CHANGE_PROFILE_URL;
						request.setUri(url);
						request.setProperties(requestChangeProfileHashTable);
						request.setRequestType(0);
						eventManager.raise(43,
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
				// Stores the profile id returned by the server
				String responseStr = ((Response) object).getResponseText();
				if (!Text.isNull(responseStr)) {
					// The id is saved before the isResponseNeeded check, so it is stored even when
					// the screen is not told.
					int profileId = new ResponseChangeProfile().fromJson(responseStr);
					MySharedPreference.putInt("profile_id", profileId, _context);
					if (isResponseNeeded) {
						mScreen.setScreenData(profileId, mEventType,
								0L);
					}
				} else {
					// Error paths ignore isResponseNeeded: the screen always receives a
					// server-side MyError for empty text or a parse failure.
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in ChangeProfileController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in ChangeProfileController fn."),
						mEventType, 0L);
			}
		} else {
			// Network MyErrors and the null from the request-side catch also reach the screen
			// whatever isResponseNeeded holds.
			mScreen.setScreenData(object, mEventType,
					0L);
		}
	}
}
