/*
 * Loads one page of the user's stubs from the GetMyStubs service, sending account, page size, page
 * number, profile and device ids and, on refresh, an Action flag. requestService runs on a new
 * thread: after a connectivity check it registers an event manager whose handler forwards the
 * reply to responseService, then raises the request. responseService parses the reply into
 * ResponseGetMyStubs or builds a MyError, and every outcome reaches the screen through
 * setScreenData with mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getmystubs.RequestGetMyStubs;
import com.bellevik.dto.getmystubs.ResponseGetMyStubs;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class MyStubsController extends BaseServiceController {

	private Activity _context;
	private final String MY_STUB_URL = "GetMyStubs";

	public MyStubsController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		// mScreen must hold an Activity or this cast throws ClassCastException.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object data) {
		Thread myStubsThread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of MyStubsController requestService.");
					responseService(error);
				}
				else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(final int type, final int source, final Response data) {
								unregister();
								responseService(data);
							}
						};
						// Id 42 is shared with the raise call below and is registered first so the
						// handler is ready before the request is raised.
						eventManager.register(42);
						RequestGetMyStubs requestGetMyStubs = (RequestGetMyStubs) data;
						Hashtable<String, String> myStubHashTable = new Hashtable<String, String>();
						myStubHashTable.put("AccountId", requestGetMyStubs.getAccountId());
						myStubHashTable.put("PageSize", "" + requestGetMyStubs.getPageSize());
						// Page size and number are sent as text through string concatenation, e.g.
						// page 3 becomes "3". A null account or device id makes Hashtable.put
						// throw, which ends in the catch.
						myStubHashTable.put("PageNum", "" + requestGetMyStubs.getPageNum());
						myStubHashTable.put("ProfileId", "" + requestGetMyStubs.getProfileId());
						myStubHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
						
						// The Action key is present only for a refresh; otherwise it is left out
						// of the request.
						if (requestGetMyStubs.isRefresh()) {
							myStubHashTable.put("Action", "Refresh");
						}
						
						Request remoteCallerRequest = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL + MY_STUB_URL;
						remoteCallerRequest.setUri(url);
						remoteCallerRequest.setProperties(myStubHashTable);
						remoteCallerRequest.setRequestType(0);
						eventManager.raise(42, mEventType, remoteCallerRequest);
					} catch (Exception e) {
						// A wrong type for data or any failure above sends null, which reaches the
						// screen unchanged through responseService.
						responseService(null);
					}
				}
			}
		});
		myStubsThread.start();
	}

	@Override
	public void responseService(Object data) {
		// Only a Response is parsed; the connectivity MyError or null passes straight to the
		// screen.
		if (data instanceof Response) {
			try {
				String responseStr = ((Response) data).getResponseText();
				if (!Text.isNull(responseStr)) {
					ResponseGetMyStubs responseGetmyStubs = new ResponseGetMyStubs().fromJson(responseStr);
					mScreen.setScreenData(responseGetmyStubs, mEventType, 0);
				}
				else {
					// An empty reply and a parse exception both yield the same server-side MyError
					// with 1 as its second argument.
					MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in MyStubsController requestService fn.");
					mScreen.setScreenData(error, mEventType, 0);
				}
			} catch (Exception e) {
				MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in MyStubsController requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		}
		else {
			mScreen.setScreenData(data, mEventType, 0);
		}

	}

}
