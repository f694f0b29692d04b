/*
 * Sends a RemoveFBFriendsStub call and reports the outcome to the screen that owns this
 * controller. requestService works on a new thread. It checks connectivity, registers an
 * AndroidEventManager listener and fills a Hashtable with ProfileId, DeviceId, StubId, FBFriendId
 * and AccountId. It then raises the request under id 45. The listener passes the Response it
 * receives to responseService, which parses it into a ResponseRemoveFBFriendsStub. Any other
 * outcome, such as the connection MyError or null from a failed build, reaches
 * mScreen.setScreenData unchanged with the same mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.removeFBfriendsstub.RequestRemoveFBFriendsStub;
import com.bellevik.dto.removeFBfriendsstub.ResponseRemoveFBFriendsStub;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

/** * RemoveFBFriendsStubController.java: Controller for the web service RemoveFBFriendsStub. Its purpose is to send data from the UI to this web service and get the response from the network API.  */
public class RemoveFBFriendsStubController extends BaseServiceController
{
	private final String REMOVE_FBFRIENDS_STUB = "RemoveFBFriendsStub";	
	/**
	 * Holds the same object as mScreen, typed as an Activity for the preference, device-id and
	 * event-manager calls that need one.
	 */
	private Activity _context;
	
	public RemoveFBFriendsStubController(IActionController controller, int mEventType) 
	{
		super(controller, mEventType);
		// This relies on the base constructor having stored the screen in mScreen. A screen that
		// is not an Activity makes this cast throw ClassCastException.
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
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of RemoveFBFriendsStubController requestService."));
					return;
				}
				try
				{
					AndroidEventManager eventManager = new AndroidEventManager(_context)
					{
						@Override
						public void handle(int productID, int eventType, Response result) 
						{
							// The listener unregisters itself before it hands the raw Response on
							// for parsing.
							unregister();
							responseService(result);
						}
					};
					
					// The listener is registered with the same id 45 that raise uses below, and
					// before raise, so it is in place when the result returns.
					eventManager.register(45);
					// Hashtable rejects null values. A null StubId or FBFriendId therefore throws
					// NullPointerException, and the catch turns it into responseService(null).
					Hashtable<String, String> removeFBFriendsStubHashTable = new Hashtable<String, String>();
					RequestRemoveFBFriendsStub requestRemoveFBFriendsStub = (RequestRemoveFBFriendsStub) inputData;
					// getInt falls back to 0 when no profile is stored, so ProfileId is then sent
					// as "0".
					removeFBFriendsStubHashTable.put("ProfileId", ""+MySharedPreference.getInt("profile_id", 0, _context));							
					removeFBFriendsStubHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					removeFBFriendsStubHashTable.put("StubId", requestRemoveFBFriendsStub.getStubId());
					removeFBFriendsStubHashTable.put("FBFriendId", requestRemoveFBFriendsStub.getFbFriendId());	
					removeFBFriendsStubHashTable.put("AccountId", MySharedPreference.getString("account_id", "", _context));	

					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + REMOVE_FBFRIENDS_STUB;
					request.setUri(url);
					request.setProperties(removeFBFriendsStubHashTable);
					request.setRequestType(0);
					
					eventManager.raise(45, mEventType, request);
				}
				catch(Exception e)
				{
					// Control lands here on a wrong inputData type or any failure while the
					// request is built. Null is not a Response, so the screen receives null as its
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
				// Only text that Text.isNull does not flag is parsed. Otherwise the screen gets a
				// server-side MyError.
				if(!Text.isNull(responseString))
				{
					ResponseRemoveFBFriendsStub responseRemoveFBFriendsStub = new ResponseRemoveFBFriendsStub();
					responseRemoveFBFriendsStub.fromJson(responseString);
					mScreen.setScreenData(responseRemoveFBFriendsStub, mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveFBFriendsStubController's requestService fn."), mEventType, 0L);

				}		
			}
			catch (Exception e)
			{
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveFBFriendsStubController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}
}
