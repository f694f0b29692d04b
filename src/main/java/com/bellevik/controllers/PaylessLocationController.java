/*
 * Sends the device's latest location to the server whenever a location-change callback arrives and
 * the app's location setting is on. paylessLocationChange saves the location in mLocation and
 * calls requestService, which on a background thread checks connectivity, builds a JSON body from
 * that location with createJsonRequest and raises it through an event manager registered for
 * ACTION_LOCATION_HIT. The handler unregisters and passes the reply to responseService, and
 * request-side failures reach responseService as MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;
import android.location.Location;

import com.bellevik.constants.AppConstants;
import com.bellevik.listeners.PaylessLocationListener;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import org.json.JSONObject;

public class PaylessLocationController extends BaseServiceController implements
		PaylessLocationListener {

	private final String UPDATE_USER_LOC_URL = "CustomerHandler.ashx";
	private Activity mContext;

	private static final int ACTION_LOCATION_HIT = 102;
	public final static int EVENT_LOCATION_HIT = 1002;

	/**
	 * Written by paylessLocationChange and read on the background thread; it is the only source of
	 * the request body's coordinates.
	 */
	private Location mLocation;

	public PaylessLocationController(IActionController scrn, int event) {
		super(scrn, event);

		mContext = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object obj) {
		// Network work runs on a new thread per call, so each location change starts its own
		// request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable(mContext)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of PaylessLocationController requestService fn."));
				} else {
					try {
						AndroidEventManager mAndroidEventManager = new AndroidEventManager(
								mContext) {

							// Unregistering first removes this listener once its reply has
							// arrived.
							@Override
							public void handle(int action, int event,
									Response res) {
								unregister();
								responseService(res);
							}
						};

						mAndroidEventManager.register(ACTION_LOCATION_HIT);

						// If mLocation is null the builder returns null and getBytes below throws,
						// which lands in the catch and reaches responseService as a MyError.
						String jsonRequest = createJsonRequest(mLocation);

						Request mRequest = new Request();

						String placesApiUrl = AppConstants.BASE_URL
								+ UPDATE_USER_LOC_URL;

						mRequest.setUri(placesApiUrl);
						mRequest.setPayload(jsonRequest.getBytes());
						mRequest.setRequestType(1);

						mAndroidEventManager.raise(ACTION_LOCATION_HIT,
								mEventType, mRequest);

					} catch (Exception ex) {
						// The exception's own message becomes the error text here, while the
						// connectivity branch uses a fixed constant.
						responseService(new MyError(ex.getMessage(),
								1,
								"Making the Request to server in PaylessLocationController requestService fn."));

					}
				}

			}
		}).start();

	}

	@Override
	public void responseService(Object obj) {

	}

	/*
	 * Builds the JSON request that sends the user's current location to the
	 * server. Returns null when no location is known.
	 */
	private String createJsonRequest(Location loc) {
		if (loc == null)
			return null;
		String jsonString = "";
		try {
			// Body shape: method, params holding location with latitude and longitude, then UDID,
			// appVersion, deviceType, resolutionWidth, resolutionHeight and osVersion at the top
			// level.
			JSONObject outerObject = new JSONObject();
			outerObject.put("method", "updateLocation");

			JSONObject paramsObject = new JSONObject();
			JSONObject locationObject = new JSONObject();

			locationObject.put("latitude", loc.getLatitude());
			locationObject.put("longitude", loc.getLongitude());

			paramsObject.put("location", locationObject);
			outerObject.put("params", paramsObject);
			outerObject.put("UDID", NativeHelper.getIMEI(mContext));
			// Wrapping in Double makes appVersion a JSON number.
			outerObject.put("appVersion", new Double(AppConstants.APP_VERSION));
			outerObject.put("deviceType", AppConstants.DEVICE_TYPE);
			// Screen size falls back to 480 wide and 800 high when not saved in preferences.
			outerObject.put("resolutionWidth",
					MySharedPreference.getInt("width", 480, mContext));
			outerObject.put("resolutionHeight",
					MySharedPreference.getInt("height", 800, mContext));
			outerObject.put("osVersion", NativeHelper.getDeviceSDK());
			jsonString = outerObject.toString();
			return jsonString;
		} catch (Exception ex) {
			Logger.easyLog((short) 4, "PaylessLocationController",
					"PaylessLocationController: createJsonRequest: ex: "
							+ ex.toString());
		}
		// If building fails, the empty string set above is returned rather than null.
		return jsonString;
	}

	@Override
	public void paylessLocationChange(Location loc) {
		try {
			mLocation = loc;
			// The location is saved even when the setting is off; only the network call depends on
			// it.
			if(ApplicationPreferences.isLocationEnabled(mContext)) {
				requestService(null);
			}

		} catch (Exception ex) {
			// Failures are only logged, so the caller of this callback never sees an exception.
			Logger.easyLog((short) 4, "PaylessLocationController",
					"PaylessLocationController: paylessLocationChange: ex: "
							+ ex.toString());

		}

	}
}
