/*
 * Fetches renewal options for one account and shows the parsed reply on the owning screen.
 * requestService starts a thread that checks the data connection and registers an
 * AndroidEventManager listener. It sends AccountId from the RequestRenewalOptions along with the
 * stored profile id and the device id, raising the request under id 55. The listener forwards the
 * server Response to responseService, which builds a ResponseRenewalOptions from non-empty text.
 * Errors found before sending are passed to the screen unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.renewaloptions.RequestRenewalOptions;
import com.bellevik.dto.renewaloptions.ResponseRenewalOptions;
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

public class RenewalOptionsController extends BaseServiceController {

	private final String RENEWAL_OPTIONS = "RenewalOptions";	
	private Activity _context;
	
	public RenewalOptionsController(IActionController controller, int mEventType) 
	{
		super(controller, mEventType);
		// The cast assumes the screen given to the constructor is an Activity. If it is not,
		// construction fails with ClassCastException.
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
				// When there is no connection, nothing is sent. The MyError is not a Response, so
				// responseService forwards it directly.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen))
				{
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of LoginStubsController requestService."));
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
					
					// The same id 55 goes to raise below, so the reply is routed to this listener.
					eventManager.register(55);
					Hashtable<String, String> renewOptionsHashTable = new Hashtable<String, String>();
					RequestRenewalOptions requestRenewalOptions = (RequestRenewalOptions) inputData;
					
					// A null account id makes Hashtable.put throw NullPointerException. A null or
					// wrongly typed inputData fails in the getter call or the cast. All of these
					// end in the catch below.
					renewOptionsHashTable.put("AccountId", requestRenewalOptions.getAccountId());
					// With no stored profile the default 0 is sent as "0".
					renewOptionsHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
					renewOptionsHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + RENEWAL_OPTIONS;
					request.setUri(url);
					request.setProperties(renewOptionsHashTable);
					request.setRequestType(0); 
					
					eventManager.raise(55, mEventType, request);
				}
				catch(Exception e)
				{
					// The screen receives null as its data in this case.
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
				// Only text that Text.isNull accepts is parsed. Otherwise a server-side MyError is
				// shown.
				if(!Text.isNull(responseString))
				{
					ResponseRenewalOptions renewalOptionsResponse = new ResponseRenewalOptions();
					renewalOptionsResponse.fromJson(responseString);
					mScreen.setScreenData(renewalOptionsResponse, mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in LoginStubsController's requestService fn."), mEventType, 0L);
				}		
			}
			catch (Exception e)
			{
				// A failure inside getResponseText or fromJson is reported with the same
				// server-side MyError.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in LoginStubsController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}

}
