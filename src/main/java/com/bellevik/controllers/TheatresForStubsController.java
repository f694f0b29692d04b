/*
 * Looks up theatres for stubs from the test services endpoint and reports the result to the owning
 * screen. requestService works on a new thread. It checks connectivity, then builds MarketId,
 * ProfileId and DeviceId properties from the RequestTheatresForStubs, the stored profile_id and
 * NativeHelper. It raises a type 0 request through an AndroidEventManager made for this call. That
 * manager's handle callback unregisters and feeds responseService, which parses the JSON into a
 * ResponseTheatresForStubs or substitutes a MyError before setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.theatresforstubs.RequestTheatresForStubs;
import com.bellevik.dto.theatresforstubs.ResponseTheatresForStubs;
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

public class TheatresForStubsController extends BaseServiceController {

	/**
	 * Alias of mScreen as an Activity; the constructor cast throws ClassCastException if the
	 * screen is anything else.
	 */
	private Activity _context;
	private final String THEATRES_FOR_STUBS_URL = "GetTheatresForStubs";

	public TheatresForStubsController(IActionController screen, int eventType) {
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
					// Network failures carry code 0, while the server-side failures below use 1.
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of BrowseTheatreController requestService."));
				} else {
					try {

						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int action, int type, Response result) {
								unregister();
								responseService(result);
							}
						};
						eventManager.register(27);
						RequestTheatresForStubs theatresForStubs = (RequestTheatresForStubs) object;

						Hashtable<String, String> theatresForStubsHashTable = new Hashtable<String, String>();
						// The MarketId value is read from getMovieId; Hashtable.put throws
						// NullPointerException if it is null, which the catch turns into
						// responseService(null).
						theatresForStubsHashTable.put("MarketId",
								theatresForStubs.getMovieId());
						// With no stored profile_id the default 0 is sent as the text "0".
						theatresForStubsHashTable.put("ProfileId", ""
								+ MySharedPreference.getInt("profile_id", 0,
										_context));
						theatresForStubsHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ THEATRES_FOR_STUBS_URL;

						request.setUri(url);
						request.setProperties(theatresForStubsHashTable);
						request.setRequestType(0);

						eventManager.raise(27,
								mEventType, request);

					} catch (Exception e) {
						// null is not a Response, so responseService hands null itself to the
						// screen.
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
				// Text that Text.isNull flags becomes a server-side MyError; a parse failure lands
				// in the catch with the same error.
				if (!Text.isNull(responseStr)) {
					ResponseTheatresForStubs responseTheatresForStubs = new ResponseTheatresForStubs()
							.fromJson(responseStr);
					mScreen.setScreenData(responseTheatresForStubs, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in TheatresForStubsController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in TheatresForStubsController fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}

}
