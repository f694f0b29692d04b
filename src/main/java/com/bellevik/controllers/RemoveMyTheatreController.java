/*
 * Asks the DeleteMyTheatre service to remove a theatre and reports success or failure to the
 * owning screen. requestService starts a thread that checks the data connection and registers an
 * AndroidEventManager listener. It sends ProfileId, DeviceId and TheatreLocationId, taken only
 * from the RequestRemoveMyTheatre, and raises the request under id 16's neighbour 17. The listener
 * forwards the Response to responseService. There, ResponseRemoveMyTheatre.fromJson returns a
 * boolean that chooses between a fixed success string and a MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.removemytheatre.RequestRemoveMyTheatre;
import com.bellevik.dto.removemytheatre.ResponseRemoveMyTheatre;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

/**    * RemoveMyTheatre Action Controller     */
public class RemoveMyTheatreController extends BaseServiceController 
{	
	
	private final String REMOVE_MY_THEATRE_URL="DeleteMyTheatre";
	private Activity _context;
	
	
	public RemoveMyTheatreController(IActionController mScreen,
			int mEventType)
	{
		super(mScreen, mEventType);
		// The screen must be an Activity, or this cast throws ClassCastException.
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
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of RemoveMyTheatreController requestService."));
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
					
					// The id 17 is shared with raise below so the reply is delivered to this
					// listener.
					eventManager.register(17);
					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					RequestRemoveMyTheatre requestObj=(RequestRemoveMyTheatre) inputData;
					// Only the profile id is concatenated to text. DeviceId and TheatreLocationId
					// are put directly, so a null value from either getter throws
					// NullPointerException in the Hashtable.
					profileHashTable.put("ProfileId", ""+requestObj.getProfileId());							
					profileHashTable.put("DeviceId", requestObj.getDeviceId());
					// The value from getTheatreId is sent under the key TheatreLocationId.
					profileHashTable.put("TheatreLocationId", requestObj.getTheatreId());
						
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + REMOVE_MY_THEATRE_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					
					eventManager.raise(17, mEventType, request);	
				}
				catch(Exception e)
				{
					// Build failures reach the screen as null, because responseService forwards
					// any non-Response value unchanged.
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
				ResponseRemoveMyTheatre removeMyTheatre = new ResponseRemoveMyTheatre();
				// A false result gives ERROR_MSG_UNSUCCESSFULL. An exception from fromJson is
				// caught below and reported as a server-side problem instead.
				boolean successfull = removeMyTheatre.fromJson(responseString);
				if(successfull)
				{
					mScreen.setScreenData("Theatre removed successfully", mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_UNSUCCESSFULL, 1, "Handling the response from server in RemoveMyTheatreController's requestService fn."), mEventType, 0L);
				}
					
			}
			catch (Exception e)
			{
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveMyTheatreController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			// The connection MyError or null is handed to the screen without parsing.
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}

}
