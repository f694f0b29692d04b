/*
 * Requests the user's theatre list from the ListTheatres service for a profile and device id and
 * passes the parsed ResponseMyTheatresList, or a MyError, to the screen. requestService works on a
 * new thread, where it registers an event manager whose handler forwards the reply to
 * responseService and then raises the request. responseService is the single point where replies
 * and failures reach setScreenData with mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.mytheatrelist.RequestMyTheatresList;
import com.bellevik.dto.mytheatrelist.ResponseMyTheatresList;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class MyTheatresListController extends BaseServiceController {
	
	private Activity _context;
	private final String LISTMYTHEATRES_URL = "ListTheatres";

	/**
	 * Constructor
	 * @param screen
	 * @param eventTypeId
	 */
	public MyTheatresListController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		// mScreen must hold an Activity or this cast throws ClassCastException.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
		
	}

	/**
	 * Making the request to server
	 * @param data
	 */
	@Override
	public void requestService(Object data) {
		Thread myTheatresListThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of MyTheatresListController requestService.");
					responseService(error);
				} else {
					try {
						AndroidEventManager eventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(final int handlerType, final int eventType, final Response data) {
								unregister();
								responseService(data);
							}
						};
						// Id 6 is the same as in the raise call below; registering first means the
						// handler exists when the request is raised.
						eventManager.register(6);
						RequestMyTheatresList requestMyTheatres = (RequestMyTheatresList) data;
						Hashtable<String, String> myTheatresHashTable = new Hashtable<String, String>();
						
						// The profile id goes as decimal text, e.g. 7 becomes "7". The device id
						// comes from the request object, and a null there makes Hashtable.put
						// throw into the catch.
						myTheatresHashTable.put("ProfileId", new Long(requestMyTheatres.getProfileId()).toString());
						myTheatresHashTable.put("DeviceId", requestMyTheatres.getDeviceId());
						
						Request remoteCallerRequest = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL + LISTMYTHEATRES_URL;
						remoteCallerRequest.setUri(url);
						remoteCallerRequest.setProperties(myTheatresHashTable);
						remoteCallerRequest.setRequestType(0);
						eventManager.raise(6, mEventType, remoteCallerRequest);
					} catch (Exception e) {
						// A wrong type for data or any failure above sends null, which
						// responseService hands to the screen unchanged.
						responseService(null);
					}
				}
			}
		});
		myTheatresListThread.start();
	}
	
	/**
	 * Response service
	 * @param data
	 */
	@Override
	public void responseService(Object data) {
		// Only a Response is parsed; a connectivity MyError or null is forwarded as is.
		if (data instanceof Response) {
			try {
				String responseStr = ((Response) data).getResponseText();
				// The reply is parsed only when Text.isNull is false for it; a parse exception
				// falls to the catch and a server-side MyError.
				if (!Text.isNull(responseStr)) {
					ResponseMyTheatresList responseMyTheatres = new ResponseMyTheatresList().fromJson(responseStr);
					mScreen.setScreenData(responseMyTheatres, mEventType, 0);
				} else {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 1,
							"Handling the response from server in MyTheatreList requestService fn.");
					mScreen.setScreenData(error, mEventType,0);
				}
			}catch (Exception e) {
				MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in MyTheatreListController's requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		} else {
			mScreen.setScreenData(data, mEventType, 0);
		}
	}

}
