/*
 * Adds a theatre location to the user's list through the AddMyTheatre service and marks the
 * contest action as done on success. requestService runs on a new thread. It checks the
 * connection, registers a single-use listener for id 8, and raises a request carrying profile,
 * device and theatre-location ids taken from the caller's RequestAddToMyTheatre. responseService
 * reads a boolean from fromJson. True sends a fixed success String to the screen and sets the
 * theatre status; false or a parse exception sends a MyError, and non-Response objects pass
 * through unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.addtomytheatre.ResponseAddToMyTheatre;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class AddToMyTheatreController extends BaseServiceController {
	private Activity _context;
	private final String THEATRE_URL = "AddMyTheatre";

	/**
	 * mScreen is cast to Activity; _context later feeds ContestActionPreference.
	 */
	public AddToMyTheatreController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// No connection means an immediate network MyError and no registered listener.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddToMyTheatreController's requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// Unregistering makes this a one-reply listener.
							unregister();
							responseService(eventData);
						}
					};
					// The id 8 must be the same in register and raise.
					eventManager.register(8);
					
					RequestAddToMyTheatre requestAddToMyTheatre=(RequestAddToMyTheatre)object;
					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					// ""+ converts each id to text whatever its type. A null device id makes
					// Hashtable.put throw NullPointerException, ending in the catch with null for
					// the screen.
					profileHashTable.put("ProfileId", ""+requestAddToMyTheatre.getProfileId());
					profileHashTable.put("DeviceId", requestAddToMyTheatre.getDeviceId());
					profileHashTable.put("TheatreLocationId", ""+requestAddToMyTheatre.getTheatreLocationId());
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL
							+ THEATRE_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					eventManager.raise(8,
							mEventType, request);
				} catch (Exception e) {
					responseService(null);
				}

			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {

				String responseStr = ((Response) object).getResponseText();
				ResponseAddToMyTheatre responseAddToMyTheatre = new ResponseAddToMyTheatre();
				// fromJson returns whether the server accepted the theatre, not a parsed object.
				boolean status = responseAddToMyTheatre.fromJson(responseStr);
				if (status) {
					// A fixed String goes to the screen on success, and the status flag is set
					// afterwards.
					mScreen.setScreenData("Theatre added successfully", mEventType,
							0L);
					ContestActionPreference.setMyTheatreStatus(_context, true);
				} else {
					// An unsuccessful add is reported with ERROR_MSG_UNSUCCESSFULL; a thrown
					// exception uses the server-side message instead.
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_UNSUCCESSFULL,
									1,
									"Handling the response from server in AddToMyMoviesController's requestService fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AddToMyTheatreController's requestService fn."),
						mEventType, 0L);
			}
		} else {
			// Network MyError objects and the null from the request path arrive here.
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}

}
