/*
 * Requests the user's movie list from the ListMovies service for a profile and device id and
 * passes the parsed ResponseMyMoviesList, or a MyError, to the screen. requestService works on a
 * new thread: it registers an event manager whose handler forwards the reply to responseService,
 * and then raises the request. responseService is where every outcome, reply or failure, reaches
 * setScreenData with mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.mymovieslist.RequestMyMoviesList;
import com.bellevik.dto.mymovieslist.ResponseMyMoviesList;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class MyMoviesListController extends BaseServiceController {
	
	private Activity _context;
	private final String LISTMYMOVIES_URL = "ListMovies";
	
	/**
	 * Constructor
	 * @param screen
	 * @param eventTypeId
	 */
	public MyMoviesListController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		// mScreen must hold an Activity or this cast throws ClassCastException.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
		
	}
	
	/**
	 * Making the Request to server
	 * @param data
	 */
	@Override
	public void requestService(Object data) {
		Thread myMoviesListThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, 
							"ConnectionAvailable check of MyMoviesListController requestService.");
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
						// Id 5 matches the raise call below; registration must come first so the
						// handler exists when the request is raised.
						eventManager.register(5);
						RequestMyMoviesList requestMyMovies = (RequestMyMoviesList) data;
						Hashtable<String, String> myMoviesHashTable = new Hashtable<String, String>();
						
						// The profile id is sent as decimal text, e.g. 42 becomes "42". The device
						// id is taken from the request object, and a null there makes
						// Hashtable.put throw, ending in the catch.
						myMoviesHashTable.put("ProfileId", new Long(requestMyMovies.getProfileId()).toString());
						myMoviesHashTable.put("DeviceId", requestMyMovies.getDeviceId());
						
						Request remoteCallerRequest = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL + LISTMYMOVIES_URL;
						remoteCallerRequest.setUri(url);
						remoteCallerRequest.setProperties(myMoviesHashTable);
						remoteCallerRequest.setRequestType(0);
						eventManager.raise(5, mEventType, remoteCallerRequest);
					} catch (Exception e) {
						// A wrong type for data or any failure above sends null, which
						// responseService forwards to the screen unchanged.
						responseService(null);
					}
				}
			}
		});
		myMoviesListThread.start();
	}
	
	/**
	 * Response service
	 * @param data
	 */
	@Override
	public void responseService(Object data) {
		// Only a Response is parsed; a MyError from the connectivity check or null passes through
		// as is.
		if (data instanceof Response) {
			try {
				String responseStr = ((Response) data).getResponseText();
				if (!Text.isNull(responseStr)) {
					ResponseMyMoviesList responseMyMovies = new ResponseMyMoviesList().fromJson(responseStr);
					mScreen.setScreenData(responseMyMovies, mEventType, 0);
				}else {
					// When Text.isNull holds for the reply, a server-side MyError is sent instead
					// of a parsed list.
					MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in MyMoviesList requestService fn.");
					mScreen.setScreenData(error, mEventType,0);
				}
			}catch (Exception e) {
				MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in MyMoviesListController's requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		} else {
			mScreen.setScreenData(data, mEventType, 0);
		}
	}

}
