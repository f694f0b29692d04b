/*
 * Sends a RemoveFriendsStub call for one stub and one other friend, then shows the result on the
 * owning screen. requestService starts a thread that checks the data connection and registers an
 * AndroidEventManager listener. It fills a Hashtable with StubId, OtherFriendId and the stored
 * profile, device and account ids, then raises the request under id 46. The listener forwards the
 * server Response to responseService, which turns non-empty text into a ResponseRemoveFriendsStub.
 * Errors raised before sending go to the screen as they are.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.removefriendsstub.RequestRemoveFriendsStub;
import com.bellevik.dto.removefriendsstub.ResponseRemoveFriendsStub;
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

public class RemoveFriendsStubController extends BaseServiceController {

	private final String REMOVE_FRIENDS_STUB = "RemoveFriendsStub";	
	private Activity _context;
	
	public RemoveFriendsStubController(IActionController controller, int mEventType) 
	{
		super(controller, mEventType);
		// The cast requires the screen handed to the constructor to be an Activity. Any other
		// IActionController fails here with ClassCastException.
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
				// With no connection, the MyError skips parsing because it is not a Response, and
				// the screen shows it directly.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen))
				{
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of RemoveFriendsStubController requestService."));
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
						
					// The id 46 has to match the raise call below so that the result is routed to
					// this listener.
					eventManager.register(46);
					Hashtable<String, String> removeFriendsStubHashTable = new Hashtable<String, String>();
					// A null inputData or null getter result makes a getter call or a Hashtable
					// put throw. The catch below then reports it.
					RequestRemoveFriendsStub requestRemoveFriendsStub = (RequestRemoveFriendsStub) inputData;
					
					removeFriendsStubHashTable.put("StubId", requestRemoveFriendsStub.getStubId());
					removeFriendsStubHashTable.put("OtherFriendId", requestRemoveFriendsStub.getOtherFriendId());
					// The stored profile id defaults to 0 and is concatenated to text, so 0 is
					// sent as "0".
					removeFriendsStubHashTable.put("ProfileId", ""+MySharedPreference.getInt("profile_id", 0, _context));
					removeFriendsStubHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					removeFriendsStubHashTable.put("AccountId", MySharedPreference.getString("account_id", "", _context));	

					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + REMOVE_FRIENDS_STUB;
					request.setUri(url);
					request.setProperties(removeFriendsStubHashTable);
					request.setRequestType(0);
					
					eventManager.raise(46, mEventType, request);
				}
				catch(Exception e)
				{
					// Null is passed on as the screen data, because responseService forwards
					// anything that is not a Response.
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
				// Empty response text is reported as a server-side MyError instead of being
				// parsed.
				if(!Text.isNull(responseString))
				{
					ResponseRemoveFriendsStub removeFriendsStubResponse = new ResponseRemoveFriendsStub();
					removeFriendsStubResponse.fromJson(responseString);
					mScreen.setScreenData(removeFriendsStubResponse, mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveFriendsStubController's requestService fn."), mEventType, 0L);
				}		
			}
			catch (Exception e)
			{
				// An exception thrown by getResponseText or fromJson gives the same server-side
				// MyError as empty text.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in RemoveFriendsStubController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}

}
