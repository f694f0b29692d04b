/*
 * Fetches showtimes by sending profile and device ids plus optional date, movie, theatre and
 * location filters to the GetShowtimes service. requestService builds the request on a new thread
 * and raises it through an event manager whose handler forwards the reply to responseService.
 * responseService turns the reply into a ResponseGetShowtime or a MyError and delivers it with
 * setScreenData under mEventType. Connectivity and request-building failures skip the network but
 * still reach the screen through responseService.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getmovieshowtime.RequestGetMovieShowtimes;
import com.bellevik.dto.getmovieshowtime.ResponseGetShowtime;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class MovieShowtimesController extends BaseServiceController {

	private Activity _context;
	private final String MOVIE_SHOWTIME_URL = "GetShowtimes";

	public MovieShowtimesController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		// mScreen must hold an Activity or this cast throws; it is the context for the device id
		// lookup and the event manager.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(Object data) {
		Thread getMovieShowtimesThread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of MovieShowtimesController requestService.");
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
						
						// The same id, 15, is used by raise below; registering first puts the
						// handler in place before the request goes out.
						eventManager.register(15);
						RequestGetMovieShowtimes requestGetMovieShowtimes = (RequestGetMovieShowtimes) data;
						Hashtable<String, String> getMovieShowtimesHashTable = new Hashtable<String, String>();
						
						getMovieShowtimesHashTable.put("ProfileId", "" + requestGetMovieShowtimes.getProfileId());
						getMovieShowtimesHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
						
						// Optional filters are added only when set, because Hashtable throws
						// NullPointerException on a null value; an unset filter leaves its key out
						// of the request.
						if (requestGetMovieShowtimes.getShowtimeDate() != null) {
							getMovieShowtimesHashTable.put("ShowtimeDate", requestGetMovieShowtimes.getShowtimeDate());
						}
						
						if (requestGetMovieShowtimes.getMovieId() != null) {
							getMovieShowtimesHashTable.put("MovieId", requestGetMovieShowtimes.getMovieId());
						}
						
						if (requestGetMovieShowtimes.getTheatreId() != null) {
							getMovieShowtimesHashTable.put("TheatreId", requestGetMovieShowtimes.getTheatreId());
						}
						
						// The type picks one location mode: 0 sends latitude and longitude, 1 the
						// state, 2 the zip code. For example type 2 with zip "12345" and a
						// latitude set sends only ZipCode, and any other type adds no location
						// key.
						switch (requestGetMovieShowtimes.getType()) {
						case 0:
							if (requestGetMovieShowtimes.getLatitude() != null) {
								getMovieShowtimesHashTable.put("Latitude", requestGetMovieShowtimes.getLatitude());
							}

							if (requestGetMovieShowtimes.getLongitude() != null) {
								getMovieShowtimesHashTable.put("Longitude", requestGetMovieShowtimes.getLongitude());
							}
							break;

						case 1:
							if (requestGetMovieShowtimes.getState() != null) {
								getMovieShowtimesHashTable.put("State", requestGetMovieShowtimes.getState());
							}
							break;

						case 2:
							if (requestGetMovieShowtimes.getZipCode() != null) {
								getMovieShowtimesHashTable.put("ZipCode", requestGetMovieShowtimes.getZipCode());
							}
							break;
						}

						Request remoteCallerRequest = new Request();
						String url = AppConstants.TEST_SERVICES_BASE_URL + MOVIE_SHOWTIME_URL;
						remoteCallerRequest.setUri(url);
						remoteCallerRequest.setProperties(getMovieShowtimesHashTable);
						remoteCallerRequest.setRequestType(0);
						eventManager.raise(15, mEventType, remoteCallerRequest);

					} catch (Exception e) {
						// A ClassCastException on data, a null device id or any other failure
						// above sends null, which responseService passes to the screen as the
						// result.
						responseService(null);
					}
				}
			}
		});
		getMovieShowtimesThread.start();
	}

	@Override
	public void responseService(Object data) {
		// Anything that is not a Response, such as the connectivity MyError or null, goes to the
		// screen unchanged.
		if (data instanceof Response) {
			try {
				String responseStr = ((Response) data).getResponseText();
				if (!Text.isNull(responseStr)) {
					ResponseGetShowtime responseGetShowtime = new ResponseGetShowtime().fromJson(responseStr);
					mScreen.setScreenData(responseGetShowtime, mEventType, 0);
				} 
				else {
					// An empty reply and a parse exception both give the same server-side MyError
					// with 1 as its second argument.
					MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in GetMovieShowtimeController's requestService fn.");
					mScreen.setScreenData(error, mEventType, 0);
				}
			} 
			catch (Exception e) {
				MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in GetMovieShowtimeController's requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		} 
		else {
			mScreen.setScreenData(data, mEventType, 0);
		}
	}
}
