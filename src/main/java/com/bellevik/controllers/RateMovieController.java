/*
 * Submits a movie rating for a stub and passes the parsed result to the screen. requestService
 * runs on a background thread: it checks connectivity, registers a one-off AndroidEventManager
 * listener on event id 44, and puts the rating fields into the request's properties table. It
 * sends them with request type 0 and no payload. The listener unregisters and forwards the
 * Response to responseService. That method parses non-empty text into a ResponseRateMovie for
 * setScreenData; errors or null pass through unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.ratemovie.RequestRateMovie;
import com.bellevik.dto.ratemovie.ResponseRateMovie;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class RateMovieController extends BaseServiceController {

	private final String RATE_MOVIE_URL = "RateMovie";

	private Activity _context;

	public RateMovieController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen must be an Activity; it supplies the Context for the device id and the event
		// manager.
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
						.isDataConnectionAvailable((Activity) mScreen)) {
					// A missing connection is reported as MyError code 0, forwarded unchanged to
					// the screen.
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of RateMovieController requestService."));
				} else {
					try {
						AndroidEventManager evntMgr = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int event, int mod, Response rep) {
								// Unregistering first detaches this call's listener once its reply
								// has arrived.
								unregister();
								responseService(rep);
							}
						};
						// Registered before the raise so the reply for id 44 is caught.
						evntMgr.register(44);

						RequestRateMovie data = (RequestRateMovie) object;
						Hashtable<String, String> requestRateMovieHashTable = new Hashtable<String, String>();
						// Numeric fields become strings via + "", e.g. a rate of 4 is sent as "4".
						requestRateMovieHashTable.put("StubId", data.getStubId() + "");
						requestRateMovieHashTable.put("ProfileId", data.getProfileId() + "");
						// Hashtable rejects null values, so a null device or account id throws
						// NullPointerException, caught below as responseService(null).
						requestRateMovieHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
						requestRateMovieHashTable.put("Rate", data.getRate() + "");
						requestRateMovieHashTable.put("AccountId", data.getAccountId());
						
						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ RATE_MOVIE_URL;
						
						request.setUri(url);
						
						// The parameters travel in the properties table rather than a body; unlike
						// the purchase controllers, this request has no payload.
						request.setProperties(requestRateMovieHashTable);
						request.setRequestType(0);
						evntMgr.raise(
								44,
								mEventType, request);
					} catch (Exception ex) {
						// A wrong request type or any build error reports null to the screen.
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
				String responseResult = ((Response) object).getResponseText();
				// Blank response text is reported as a server-side MyError with code 1.
				if (!Text.isNull(responseResult)) {
					ResponseRateMovie ratemovie = new ResponseRateMovie()
							.fromJson(responseResult);
					mScreen.setScreenData(ratemovie, mEventType, 0);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in RateMovieController fn."),
							mEventType, 0);
				}
			} catch (Exception ex) {
				// A parse failure gives the same error as an empty response.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in RateMovieController fn."),
						mEventType, 0);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0);
		}
	}
}
