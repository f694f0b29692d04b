/*
 * Fetches one page of an account's transaction history and returns it to the owning screen.
 * requestService spawns a thread that checks connectivity. It copies the account id, page number,
 * page size and profile id from the RequestTransactionHistory into a property table along with the
 * device id, and raises a type 0 request through an AndroidEventManager made for that call. The
 * callback routes the Response to responseService, which parses the JSON into a
 * ResponseTransactionHistory. Any failure reaches setScreenData as a MyError or a pass-through
 * object.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.transactionhistory.RequestTransactionHistory;
import com.bellevik.dto.transactionhistory.ResponseTransactionHistory;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class TransactionHistoryController extends BaseServiceController {

	private Activity _context;
	private final String TRANSACTION_HISTORY_URL = "GetTransactionHistory";

	public TransactionHistoryController(IActionController screen, int eventType) {
		super(screen, eventType);
		this._context = (Activity) mScreen;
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
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of TransactionHistoryController requestService."));
				} else {
					try {

						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int action, int type, Response result) {
								// Unregisters first, then sends the server reply down the same
								// responseService path as local errors.
								unregister();
								responseService(result);
							}
						};
						eventManager
								.register(30);

						// Built before the cast below, but a ClassCastException from that cast
						// still ends in the catch and responseService(null).
						Hashtable<String, String> resetParamHashTable = new Hashtable<String, String>();
						RequestTransactionHistory requestTransactionHistory = (RequestTransactionHistory) object;
						resetParamHashTable.put("AccountId",
								requestTransactionHistory.getAccountId());
						// Paging values are converted by concatenation, e.g. page 2 with size 20
						// gives PageNum "2" and PageSize "20".
						resetParamHashTable.put("PageNum", ""
								+ requestTransactionHistory.getPageNum());
						resetParamHashTable.put("PageSize", ""
								+ requestTransactionHistory.getPageSize());
						resetParamHashTable.put("ProfileId", ""
								+ requestTransactionHistory.getProfileId());
						resetParamHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ TRANSACTION_HISTORY_URL;

						request.setUri(url);
						request.setProperties(resetParamHashTable);
						request.setRequestType(0);

						eventManager.raise(30,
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
				String responseStr = ((Response) object).getResponseText();
				// No Text.isNull check here: the text goes straight to fromJson, and anything it
				// throws becomes the server-side MyError below.
				ResponseTransactionHistory responseTransactionHistory = new ResponseTransactionHistory()
						.fromJson(responseStr);
				mScreen.setScreenData(responseTransactionHistory, mEventType,
						0L);
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in TransactionHistoryController requestService fn."),
						mEventType, 0L);
			}
		} else {
			// Carries the MyError from the connectivity check and the null sent from the catch in
			// requestService.
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}

}
