/*
 * Fetches a stubs account from the test services endpoint and hands the outcome to the owning
 * screen. requestService checks connectivity on a new thread. It maps the RequestGetStubsAccount
 * to AccountId, ProfileId and DeviceId properties and raises it through an AndroidEventManager
 * made for that call, whose handle callback feeds responseService. responseService parses the JSON
 * into a ResponseGetStubsAccount or builds a MyError, and each branch ends in
 * mScreen.setScreenData with the controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getstubsaccount.RequestGetStubsAccount;
import com.bellevik.dto.getstubsaccount.ResponseGetStubsAccount;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class StubsAccountController extends BaseServiceController {

	/**
	 * Same object as mScreen, held as an Activity; the constructor's cast throws
	 * ClassCastException if the screen is not an Activity.
	 */
	private Activity _context;
	private final String GET_STUB_ACCOUNT_URL = "GetStubsAccount";

	public StubsAccountController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;

	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object object) {

		// Runs off the caller's thread, so on the no-connection and exception paths
		// responseService, and with it setScreenData, is called from this worker thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable(((Activity) mScreen))) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of StubsAccountController requestService."));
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
						eventManager.register(49);
						RequestGetStubsAccount requestGetStubsAccount = (RequestGetStubsAccount) object;

						Hashtable<String, String> requestAddAnswerHashTable = new Hashtable<String, String>();
						// Hashtable rejects null values, so a null account id throws
						// NullPointerException, which the catch turns into responseService(null).
						requestAddAnswerHashTable.put("AccountId",
								requestGetStubsAccount.getAccountId());
						requestAddAnswerHashTable.put("ProfileId", ""
								+ requestGetStubsAccount.getProfileId());
						requestAddAnswerHashTable.put("DeviceId",
								NativeHelper.getDeviceId(_context));

						Request request = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL
								+ GET_STUB_ACCOUNT_URL;

						request.setUri(url);
						request.setProperties(requestAddAnswerHashTable);
						request.setRequestType(0);

						eventManager.raise(49,
								mEventType, request);

					} catch (Exception e) {
						// A failed cast or null property ends here; null is not a Response, so
						// responseService forwards null itself to the screen.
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
				// Text that Text.isNull flags is reported as a server-side MyError with code 1
				// instead of being parsed.
				if (!Text.isNull(responseStr)) {
					ResponseGetStubsAccount gesponseGetStubsAccount = new ResponseGetStubsAccount()
							.fromJson(responseStr);
					mScreen.setScreenData(gesponseGetStubsAccount, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in StubsAccountController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in StubsAccountController fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}

	}

}
