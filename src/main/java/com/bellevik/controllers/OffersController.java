/*
 * Fetches offers from the server on a background thread, merges them into the local store and
 * hands the parsed result to the screen. requestService checks connectivity, builds a JSON body
 * from device details kept in shared preferences plus the offer_time stamp, and raises it through
 * an event manager whose handler unregisters and forwards the reply to responseService.
 * responseService updates or inserts each offer, then saves the server's current date as
 * offer_time so the next request carries it. The parsed response or an error is reported to the
 * screen with the controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.offers.Offers;
import com.bellevik.dto.offers.RequestOffers;
import com.bellevik.dto.offers.ResponseOffers;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

public class OffersController extends BaseServiceController {

	private final String OFFER_URL = "OfferHandler.ashx";
	private Activity _context;

	public OffersController(IActionController scrn, int event) {
		super(scrn, event);
		// The screen must be an Activity or this cast throws ClassCastException; the Activity is
		// the context for preferences, the store and the event manager.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object obj) {
		// Work runs off the caller's thread, so requestService returns at once and every result
		// reaches the screen through responseService and setScreenData.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen))
					responseService(
							new MyError(
									AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
									0,
									"ConnectionAvailable check of OfferController requestService."));
				else {
					try {
						// The handler unregisters before forwarding, so this listener is removed
						// once its reply arrives.
						AndroidEventManager mAndroidEventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(int action, int event,
									Response res) {
								unregister();
								responseService(res);
							}
						};
						/*
						 * Start registering with Android Event Manager
						 */
						mAndroidEventManager.register(2);

						RequestOffers mRequestOffers = new RequestOffers();

						mRequestOffers.setAppVersion(AppConstants.APP_VERSION);
						mRequestOffers.setMethod("getOffers");
						mRequestOffers
								.setResolutionHeight(MySharedPreference
										.getInt("height", 800,
												_context));
						mRequestOffers.setResolutionWidth(MySharedPreference
								.getInt("width", 480, _context));
						mRequestOffers.setDeviceType(2);
						mRequestOffers.setuDID(NativeHelper
								.getIMEI(_context));

						// Defaults to 0 before any reply has been stored; after each successful
						// reply it holds that reply's current date.
						long offertime = MySharedPreference
								.getLong("offer_time", 0, _context);
						mRequestOffers.setParamsOfferDate(offertime);
						String jsonText = mRequestOffers.toJson();

						Request mRequest = new Request();

						String allOffersUrl = AppConstants.BASE_URL
								+ OFFER_URL;

						System.out.println(jsonText);
						mRequest.setUri(allOffersUrl);
						mRequest.setPayload(jsonText.getBytes());
						mRequest.setRequestType(1);

						// Raised with the same action id passed to register, so the handler above
						// receives this request's reply.
						mAndroidEventManager.raise(
								2, mEventType,
								mRequest);

					} catch (Exception e) {
						// Any failure while building the request becomes a null result, which
						// responseService passes straight to the screen.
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
				System.out.println(response);
				if (!Text.isNull(response)) {

					ResponseOffers mResponseOffers = new ResponseOffers();
					mResponseOffers = mResponseOffers.fromJson(response);

					StoreFactory mStoreFactory = new StoreFactory(_context);
					com.bellevik.dto.offers.Response res = mResponseOffers.getResponse();
					ArrayList<Offers> offersArray = res.getOffers();

					// Each offer is first updated in place; a return of 0 means no stored row
					// matched, so it is inserted instead. An offer already saved returns non-zero
					// and is only updated.
					for (int i = 0; i < res.getOffers().size(); i++) {
						Offers currentOffer = offersArray.get(i);
						if (mStoreFactory.updateOffers(currentOffer) == 0) {
							mStoreFactory.storeOffers(currentOffer);
						}
					}

					// Store the payload date.
					MySharedPreference.putLong("offer_time",
							res.getCurrentDate(), _context);
					// The screen is told only after the store and offer_time are updated.
					mScreen.setScreenData(mResponseOffers, mEventType, 0);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in OffersController requestService fn."),
							mEventType, 0);
				}

			} catch (Exception e) {
				mScreen.setScreenData(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, mEventType,
						0);
			}
		} else {
			// Errors from requestService, including the null from a failed build, reach the screen
			// unchanged.
			mScreen.setScreenData(obj, mEventType, 0);
		}

	}
}
