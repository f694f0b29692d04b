/*
 * Asks the DeleteMyMovie service to remove a movie and tells the owning screen whether it worked.
 * requestService starts a thread that checks connectivity and registers an AndroidEventManager
 * listener. It fills ProfileId, DeviceId and MovieId all from the RequestRemoveMyMovie, with none
 * read from preferences, and raises the request under id 16. The returned Response goes to
 * responseService, which relies on the boolean from ResponseRemoveMyMovie.fromJson. Success gives
 * a fixed message string, and failure gives a MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.dto.removemymovie.ResponseRemoveMyMovie;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

/**    * RemoveMyMovie Action Controller     */
public class RemoveMyMovieController extends BaseServiceController 
{	
	 private final String REMOVE_MY_MOVIE_URL="DeleteMyMovie";
	 private Activity _context;
	 
	public RemoveMyMovieController(IActionController mScreen,
			int mEventType) 
	{
		super(mScreen, mEventType);
		// mScreen is assumed to be an Activity. Otherwise construction fails with
		// ClassCastException.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() 
	{
		
	}

	@Override
	public void requestService(Object inputData) 
	{
		Thread thread = new Thread(new Runnable()
		{
			public void run() 
			{
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen))
				{
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of RemoveMyMovieController requestService."));
					return;
				}
				try
				{
					AndroidEventManager eventManager = new AndroidEventManager(_context)
					{
						@Override
						public void handle(int productID, int eventType, Response result) 
						{
							unregister();
							responseService(result);
						}
					};
					
					// The id 16 is used for both register and raise so the reply reaches this
					// listener.
					eventManager.register(16);
					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					RequestRemoveMyMovie requestObj=(RequestRemoveMyMovie) inputData;
					// String concatenation turns these values into text, so neither put receives a
					// null.
					profileHashTable.put("ProfileId", ""+requestObj.getProfileID());							
					profileHashTable.put("DeviceId", ""+requestObj.getDeviceID());
					// The movie id is trimmed of surrounding whitespace before sending. A null id
					// throws NullPointerException, and the catch converts it to
					// responseService(null).
					profileHashTable.put("MovieId", requestObj.getMovieID().trim());
						
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + REMOVE_MY_MOVIE_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					
					eventManager.raise(16, mEventType, request);	
				}
				catch(Exception e)
				{
					// Any build failure sends null onward, and the screen receives null as its
					// data.
					responseService(null);
				}
			}
		});
		
		thread.start();
	}

	@Override
	public void responseService(Object output) 
	{
		if(output instanceof Response)
		{
			try
			{	
				String responseString = ((Response)output).getResponseText();
				ResponseRemoveMyMovie removeMyMovie = new ResponseRemoveMyMovie();
				// The text goes to fromJson with no empty check first. Its boolean result picks
				// between the success string and ERROR_MSG_UNSUCCESSFULL.
				boolean successfull = removeMyMovie.fromJson(responseString);
				if(successfull)
				{
					mScreen.setScreenData("Movie removed successfully", mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_UNSUCCESSFULL, 1, "Handling the response from server in RemoveMyMovieController's requestService fn."), mEventType, 0L);
				}
					
			}
			catch (Exception e)
			{
				// A thrown exception while reading or parsing is reported as a server-side
				// problem, which differs from the unsuccessful result above.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveMyMovieController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			// The connection MyError and the null from a failed build are passed through as they
			// are.
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}

}
