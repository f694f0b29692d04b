/*
 * Sends a profile request with the device IMEI, fixed field values and the saved profile id to the
 * CreateProfile endpoint, then saves the profile id the server returns. requestService runs on a
 * background thread, checks connectivity and raises the request through an event manager whose
 * handler unregisters and forwards the reply to responseService. A parsed reply updates the
 * profile_id preference; empty replies, parse failures and request-side results are sent to the
 * screen.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.profile.ResponseProfile;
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

public class ProfileController extends BaseServiceController {

	private final String PROFILE_URL = "CreateProfile";
	private Activity _context;

	public ProfileController(IActionController scrn, int event) {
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
				// Without a connection, a network MyError goes to responseService, which forwards
				// it to the screen.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen))
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of ProfileController requestService."));
				else {
					try {
						AndroidEventManager mAndroidEventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(int action, int event,
									Response res) {
								// Unregistering first removes the listener once its reply has
								// arrived.
								unregister();
								responseService(res);
							}
						};
						/*
						 * Start registering with Android Event Manager
						 */
						mAndroidEventManager
								.register(4);

						// Hashtable rejects nulls, so a null IMEI throws here and ends in
						// responseService(null).
						Hashtable<String, String> profileHashTable = new Hashtable<String, String>();

						profileHashTable.put("DeviceId",
								NativeHelper.getIMEI(_context));
						profileHashTable.put("FirstName", "test");
						profileHashTable.put("LastName", "test");
						profileHashTable.put("EmailAddress",
								"test");
						profileHashTable.put("PhoneNumber",
								"test");
						profileHashTable.put("LocationServices",
								"true");
						profileHashTable.put("OffersNotifications",
								"true");
						profileHashTable.put("SMSNotifications",
								"true");
						profileHashTable
								.put("EmailNotifications",
										"true");
						// 0 until a reply has been stored; after that it is the id the server
						// returned, so later calls send it back.
						profileHashTable.put("ProfileId",
								"" + MySharedPreference.getInt("profile_id", 0,_context));

						Request mRequest = new Request();

						String allStubsUrl = AppConstants.TEST_SERVICES_BASE_URL
								+ PROFILE_URL;
						mRequest.setUri(allStubsUrl);
						mRequest.setProperties(profileHashTable);
						mRequest.setRequestType(0);

						mAndroidEventManager.raise(4,
								mEventType, mRequest);

					} catch (Exception e) {
						// A build failure is reported as null and forwarded to the screen
						// unchanged.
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
					ResponseProfile mResponseProfile = new ResponseProfile();
					mResponseProfile = mResponseProfile.fromJson(response);
					// The saved id is what PostStubToFBController later sends as ProfileId.
					MySharedPreference.putInt("profile_id", mResponseProfile.getProfileID(),_context);
				} else {
					// This branch uses a fixed literal message, while the catch below uses the
					// shared server-error constant.
					mScreen.setScreenData(
							new MyError("Profile not created",
									1,
									"Handling the response from server in ProfileController's requestService fn."),
							mEventType, 0);
				}

			} catch (Exception e) {
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in ProfileController's requestService fn."),
						mEventType, 0);
			}
		} else {
			// Network errors and the null from a failed build reach the screen as they are.
			mScreen.setScreenData(obj, mEventType, 0);
		}

	}
}
