/*
 * Searches movies by title on the remote service and delivers the parsed list, or an error, to the
 * calling screen. requestService runs on a new thread: after a connectivity check it registers an
 * AndroidEventManager listener, fills a property table with title, profile id and device id, and
 * raises the request; the listener unregisters and forwards the reply to responseService.
 * responseService parses a Response with text into ResponseBrowseMovies, the same type used for
 * browsing, and passes anything else to the screen unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
import com.bellevik.dto.searchmovie.RequestSearchMovie;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class SearchMovieController extends BaseServiceController {

	private final String SEARCH_MOVIE_URL="SearchMovie";
	private Activity _context;
	
	public SearchMovieController(IActionController screen, int eventType) {
		super(screen, eventType);
		// This cast requires the screen to be an Activity.
		_context=(Activity) mScreen;
	}
	

	@Override
	public void initService() {}

	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {
			public void run() {
				boolean isDataAvailable=NativeHelper.isDataConnectionAvailable((Activity)mScreen);
				if(!isDataAvailable){
					// Reported as a MyError with code 0 through responseService, which passes it
					// to the screen directly.
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of SearchMovieController requestService."));
					return;
				}
				try{
					AndroidEventManager eventManager=new AndroidEventManager(_context) {
						
						@Override
						public void handle(int eventCode, int eventType, Response response) {
							unregister();
							responseService(response);
						}
					};

					// Uses the same event code as the raise call at the end of this block.
					eventManager.register(10);
					
					RequestSearchMovie request=(RequestSearchMovie) object;
					Hashtable<String, String> prop = new Hashtable<String, String>();
					// An absent request or title becomes an empty search string instead of a null
					// value, which Hashtable would reject.
					String movieName="";
					if(request!=null&&request.getTitle()!=null){
						movieName=request.getTitle();
					}
					prop.put("Title", movieName);
					
					// Unlike in the controllers that read shared preferences, the profile id here
					// is taken from the request object.
					prop.put("ProfileId", request.getProfileId()+"");

					prop.put("DeviceId", NativeHelper.getDeviceId(_context));
					
					Request oRequest = new Request();
					String serviceUrl = AppConstants.TEST_SERVICES_BASE_URL
							+ SEARCH_MOVIE_URL;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					oRequest.setRequestType(0);
					eventManager.raise(10, mEventType, oRequest);
					
				}catch(Exception e){
					// Passing null makes the screen receive null as its data.
					responseService(null);
				}
			}
		}).start();
		
	}

	@Override
	public void responseService(Object response) {
		if (response instanceof Response) {
			try {
				ResponseBrowseMovies responseBrowseMovies=null;
                String responseStr = ((Response) response).getResponseText();
				// A reply text flagged by Text.isNull is reported as a server-side problem rather
				// than parsed.
				if(!Text.isNull(responseStr)){
					responseBrowseMovies=(new ResponseBrowseMovies()).fromJson(responseStr);
					mScreen.setScreenData(responseBrowseMovies, mEventType, 0L);
				}
				else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, 
							"Handling the response from server in SearchMovieController's requestService fn."), mEventType, 0L);

			} catch (Exception e) {
				// Parse failures end here with the same server-side error as an empty reply.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, 
						"Handling the response from server in SearchMovieController's requestService fn."), mEventType, 0L);
			}

		} else {
			mScreen.setScreenData(response, mEventType, 0L);
		}
		
	}

}
