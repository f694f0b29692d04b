/*
 * Adds a movie to the user's list through the AddMyMovie service and records success locally.
 * requestService runs on a new thread. It returns a network MyError when there is no connection,
 * and otherwise registers a single-use listener for id 7 and raises a request carrying profile,
 * device and movie ids from the caller. responseService parses the reply with fromJson, which
 * returns a success flag rather than an object. On success the screen receives a fixed message and
 * two local flags are set; otherwise the screen receives an unsuccessful or server-side MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.addtomymovie.RequestAddToMyMovie;
import com.bellevik.dto.addtomymovie.ResponseAddToMyMovie;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class AddToMyMoviesController extends BaseServiceController {
	private Activity _context;
	private final String MOVIE_URL = "AddMyMovie";

	/**
	 * The screen must be an Activity; _context is also used for the preference writes after
	 * success.
	 */
	public AddToMyMoviesController(IActionController screen, int eventType) {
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
				// Without a connection, no listener is registered and the screen gets a network
				// MyError.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddToMyMoviesController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// Self-unregistering keeps the listener to one reply per request.
							unregister();
							responseService(eventData);
						}
					};
					// 7 must match the id passed to raise below.
					eventManager.register(7);
					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					RequestAddToMyMovie requestAddToMyMovie=(RequestAddToMyMovie)object;
					profileHashTable.put("ProfileId", ""+requestAddToMyMovie.getProfileID());
					profileHashTable.put("DeviceId", ""+requestAddToMyMovie.getDeviceID());
					// trim() on a null movie id throws NullPointerException, which the catch turns
					// into null for the screen.
					profileHashTable.put("MovieId", ""+requestAddToMyMovie.getMovieID().trim());
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL
							+ MOVIE_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					eventManager.raise(7, mEventType,
							request);
				} catch (Exception e) {
					// null passes through responseService to the screen unchanged.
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
				ResponseAddToMyMovie responseAddToMyMovie = new ResponseAddToMyMovie();
				// Here fromJson reports success as a boolean; a false result means the server
				// answered but did not add the movie.
				boolean status = responseAddToMyMovie.fromJson(responseStr);
				if (status) {
					// The screen is given a plain String rather than a response object, so screen
					// code must handle a String for this event type.
					mScreen.setScreenData("Movie added successfully", mEventType,
							0L);
					// Both the "my_moive" preference and the contest-action status are set only
					// after a successful add, and after the screen has been told.
					MySharedPreference.putBoolean("my_moive", true, _context);
					ContestActionPreference.setMyMoviesStatus(_context, true);
				} else {
					// A false status is reported with ERROR_MSG_UNSUCCESSFULL, unlike the
					// server-side message used when parsing throws.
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
								"Handling the response from server in AddToMyMoviesController's requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}

}
