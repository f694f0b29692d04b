/*
 * Fetches the ad list from the server on a background thread and replaces the locally stored ads
 * with it. requestService checks connectivity, builds a JSON getAds request and raises it through
 * an AndroidEventManager whose handler unregisters itself and passes the reply to responseService.
 * responseService parses the reply and deletes every stored ad before storing the new ones. It
 * then hands the parsed object, an error, or whatever else it received to the screen with this
 * controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.ads.Ads;
import com.bellevik.dto.ads.RequestAds;
import com.bellevik.dto.ads.ResponseAds;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

public class AdsController extends BaseServiceController {

	private final String ADS_URL = "AdsHandler.ashx";
	/**
	 * The screen is cast to Activity once in the constructor and used for preferences, storage and
	 * the event manager.
	 */
	private Activity _context;

	public AdsController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		// The network work runs off the caller's thread, so requestService returns at once and the
		// result arrives later through responseService.
		Thread adsThread = new Thread(new Runnable() {
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AdsController requestService."));
					return;
				}
				try {
					// The handler unregisters before forwarding, so it acts on one reply; it
					// listens on id 3, the same id that raise uses below.
					final AndroidEventManager mManager = new AndroidEventManager(_context) {
						public void handle(int actionId, int eventType,
								Response msg) {
							unregister();
							responseService(msg);
						}
					};
					String adsUrl = null;
					mManager.register(3);
					RequestAds mRequestAds = new RequestAds();

					mRequestAds.setMethod("getAds");
					mRequestAds.setAppVersion(AppConstants.APP_VERSION);
					// Screen size comes from preferences and defaults to 800 by 480 when no value
					// was saved.
					mRequestAds.setResolutionHeight(MySharedPreference
							.getInt("height", 800, _context));
					mRequestAds.setResolutionWidth(MySharedPreference.getInt(
							"width", 480, _context));
					mRequestAds.setDeviceType(2);
					mRequestAds.setuDID(NativeHelper.getIMEI(_context));
					String requestString = mRequestAds.toJson();
					Request mRequest = new Request();
					adsUrl = AppConstants.BASE_URL + ADS_URL;
					System.out.println(requestString);
					mRequest.setUri(adsUrl);
					mRequest.setPayload(requestString.getBytes());
					mRequest.setRequestType(1);
					mManager.raise(3,
							mEventType, mRequest);
				} catch (Exception e) {
					// A null reaches the else branch of responseService and is passed to the
					// screen unchanged.
					responseService(null);
				}
			}
		});
		adsThread.start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseJson;
				ResponseAds mResponsetAds = null;
				responseJson = ((Response) object).getResponseText();
				mResponsetAds = new ResponseAds().fromJson(responseJson);
				StoreFactory stFactoryObj = new StoreFactory(_context);
				com.bellevik.dto.ads.Response response = mResponsetAds.getResponse();
				ArrayList<Ads> adsArray = response.getAds();
				// All old ads are deleted before the loop, so the store ends up holding exactly
				// this reply's list; an empty list leaves it empty.
				stFactoryObj.deleteAds();
				for (int i = 0; i < adsArray.size(); i++) {
					Ads adsObject = adsArray.get(i);
					stFactoryObj.storeAds(adsObject);
				}
				mScreen.setScreenData(mResponsetAds, mEventType, 0);
			} catch (Exception ex) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AdsController's requestService fn."),
						mEventType, 0);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0);
		}
	}

}
