/*
 * Sends a profile update for push notifications on a background thread. requestService builds a
 * string table of profile fields. The fields come from a RequestChangeProfile it is given or, when
 * given null, from values kept in ApplicationPreferences and MySharedPreference. It adds the
 * stored push registration id as DeviceToken and raises the table as a Request through an
 * AndroidEventManager registered for event 43. The manager's handler passes the Response to
 * responseService; a missing data connection passes a MyError there instead, and any exception
 * passes null.
 */
package com.bellevik.controllers;

import android.content.Context;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.changeprofile.RequestChangeProfile;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;

import java.util.Hashtable;

public class ChnageProfileForPushController {
	private final String CHANGE_PROFILE_URL = "ChangeProfile";
	private Context _context;

	public boolean isResponseNeeded = false;

	public ChnageProfileForPushController(Context screen, int eventType) {
		_context = screen;
	}

	public void requestService(final Object object) {
		new Thread( new Runnable() {

			@Override
			public void run() {
				// The connection check runs before the event manager is created, so on this path
				// nothing is registered.
				if (!NativeHelper.isDataConnectionAvailable(_context)) {
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of ChangeProfileController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(_context) {
						@Override
						public void handle(int eventType, int requestId,
								Response data) {
							unregister();
							responseService(data);
						}
					};
					eventManager.register(43);
					Hashtable<String, String> requestChangeProfileHashTable = new Hashtable<String, String>();
					// A non-null argument must be a RequestChangeProfile; any other type throws
					// ClassCastException, which the catch below turns into responseService(null).
					if(object != null){//update
						RequestChangeProfile requestChangeProfile = (RequestChangeProfile)object;
						requestChangeProfileHashTable.put("DeviceId", requestChangeProfile.getDeviceId());
						requestChangeProfileHashTable.put("FirstName", requestChangeProfile.getFirstName());
						requestChangeProfileHashTable.put("LastName", requestChangeProfile.getLastName());
						requestChangeProfileHashTable.put("EmailAddress", requestChangeProfile.getEmailAddress());
						requestChangeProfileHashTable.put("PhoneNumber", requestChangeProfile.getPhoneNumber());
						// Booleans are sent as the strings "true" or "false" through string
						// concatenation.
						requestChangeProfileHashTable.put("LocationServices", ""+requestChangeProfile.isLocationServices());
						requestChangeProfileHashTable.put("OffersNotifications", ""+requestChangeProfile.isOffersNotifications());
						requestChangeProfileHashTable.put("SMSNotifications", ""+requestChangeProfile.isSmsNotifications());
						requestChangeProfileHashTable.put("EmailNotifications", ""+requestChangeProfile.isEmailNotifications());
						// Hashtable rejects null values, so a null from any getter here throws
						// NullPointerException and ends in responseService(null) instead of a
						// request.
						requestChangeProfileHashTable.put("ProfileId", requestChangeProfile.getProfileId());
						requestChangeProfileHashTable.put("DeviceType", "A");
						// When no push registration id is stored, the token is sent as an empty
						// string, so the DeviceToken key is always present.
						requestChangeProfileHashTable.put("DeviceToken", MySharedPreference.getString("pushRegistrationId", "", _context));

					}
					else{//register
						requestChangeProfileHashTable.put("DeviceId", NativeHelper.getIMEI(_context));
						requestChangeProfileHashTable.put("FirstName", ApplicationPreferences.getFirstName(_context));
						requestChangeProfileHashTable.put("LastName", ApplicationPreferences.getLastName(_context));
						requestChangeProfileHashTable.put("EmailAddress", ApplicationPreferences.getEmail(_context));
						requestChangeProfileHashTable.put("PhoneNumber",  ApplicationPreferences.getMobile(_context));
						requestChangeProfileHashTable.put("LocationServices", ""+ApplicationPreferences.isLocationEnabled(_context));
						requestChangeProfileHashTable.put("OffersNotifications", ""+ApplicationPreferences.isPushEnabled(_context));
						requestChangeProfileHashTable.put("SMSNotifications", ""+ApplicationPreferences.isMobileOfferEnabled(_context));
						requestChangeProfileHashTable.put("EmailNotifications", ""+ApplicationPreferences.isEmailOfferEnabled(_context));						
						// 987654321 marks a profile id that has not been stored yet
						int profileId = MySharedPreference.getInt("profile_id", 987654321, _context);
						// In that case ProfileId is left out entirely, so the server gets no
						// ProfileId key rather than the marker value.
						if(profileId != 987654321){
							requestChangeProfileHashTable.put("ProfileId", ""+profileId);
						}
						requestChangeProfileHashTable.put("DeviceType", "A");
						requestChangeProfileHashTable.put("DeviceToken", MySharedPreference.getString("pushRegistrationId", "", _context));
					}
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + CHANGE_PROFILE_URL;
					request.setUri(url);
					request.setProperties(requestChangeProfileHashTable);
					request.setRequestType(0);
					// Both the event id and the second argument are 43 here, whereas the other
					// controllers pass their mEventType as the second argument.
					eventManager.raise(43, 43, request);
				} catch (Exception e) {
					responseService(null);
				}
			}
		}).start();
	}

	/**
	 * Every outcome of requestService, whether a Response, a MyError or null, is passed here; in
	 * this class the method has an empty body.
	 */
	public void responseService(Object object) {
	} 

}
