/*
 * Asks the service to calculate a renewal and hands the outcome to the owning screen.
 * requestService runs on a new thread. It checks connectivity, copies the RequestCalculateRenewal
 * fields plus the stored profile id and device id into a string table, and raises it through an
 * AndroidEventManager registered under 56. The manager's handle callback unregisters and passes
 * the Response to responseService. That method parses it into a ResponseCalculateRenewal, or
 * passes an error or any other object straight to setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.calculaterenewal.RequestCalculateRenewal;
import com.bellevik.dto.calculaterenewal.ResponseCalculateRenewal;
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

public class CalculateRenewalController extends BaseServiceController {
	private final String CALCULATE_RENEWAL = "CalculateRenewal";
	private Activity _context;

	/**
	 * mScreen is cast to Activity, so construction throws ClassCastException for any other screen
	 * type.
	 */
	public CalculateRenewalController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		// When the connection check fails, responseService runs on this worker thread, so the
		// screen gets the MyError there.
		new Thread(new Runnable() {
			public void run() {

				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of LoginStubsController requestService."));
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int resourceId, int opri,
									Response response) {
								unregister();
								responseService(response);
							}
						};
						eventManager.register(56);
						// Hashtable rejects null values, so a null promo code or account id throws
						// here and the catch reports null. RewardsToUse is sent as text, for
						// example 3 becomes "3".
						Hashtable<String, String> calculateRenewalHashTable = new Hashtable<String, String>();
						RequestCalculateRenewal requestCalculateRenewal = (RequestCalculateRenewal) object;

						calculateRenewalHashTable.put("PromoCode",
								requestCalculateRenewal.getPromoCode());
						calculateRenewalHashTable.put("RewardsToUse",
								requestCalculateRenewal.getRewardsToUse() + "");
						calculateRenewalHashTable.put("AccountId",
								requestCalculateRenewal.getAccountId());

						calculateRenewalHashTable.put("ProfileId",
								Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));

						calculateRenewalHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL+CALCULATE_RENEWAL;
						request.setUri(url);
						request.setProperties(calculateRenewalHashTable);
						request.setRequestType(0);
						eventManager.raise(56,
								mEventType, request);
					} catch (Exception e) {
						// null is not a Response, so responseService forwards it to the screen
						// unchanged as the data.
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
				// Empty reply text and any exception thrown while parsing both end as a
				// server-side MyError.
				if (!Text.isNull(responseStr)) {
					ResponseCalculateRenewal responseCalculateRenewal = new ResponseCalculateRenewal();
					responseCalculateRenewal.fromJson(responseStr);
					mScreen.setScreenData(responseCalculateRenewal, mEventType,
							0L);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in LoginStubsController's requestService fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in LoginStubsController's requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}
}
