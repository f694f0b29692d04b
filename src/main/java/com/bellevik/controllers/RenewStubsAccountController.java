/*
 * Sends a RenewStubsAccount call carrying a promo code, a rewards amount and an account id, and
 * shows the parsed reply on the owning screen. requestService starts a thread that checks
 * connectivity and registers an AndroidEventManager listener. It adds the stored profile id and
 * the device id, then raises the request under id 57. The listener passes the server Response to
 * responseService, which parses non-empty text into a ResponseRenewStubsAccount. Connection errors
 * and build failures go to the screen unparsed.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.renewstubsaccount.RequestRenewStubsAccount;
import com.bellevik.dto.renewstubsaccount.ResponseRenewStubsAccount;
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

public class RenewStubsAccountController extends BaseServiceController{
	
	private final String RENEW_STUBS_ACCOUNT = "RenewStubsAccount";	
	private Activity _context;
	
	public RenewStubsAccountController(IActionController controller, int mEventType) 
	{
		super(controller, mEventType);
		// Requires mScreen, which the base constructor sets, to be an Activity. Otherwise a
		// ClassCastException is thrown here.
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
					
					// Register and raise share id 57, and registration comes first so the reply
					// has a listener.
					eventManager.register(57);
					Hashtable<String, String> renewStubsAccountHashTable = new Hashtable<String, String>();
					RequestRenewStubsAccount requestRenewStubsAccount = (RequestRenewStubsAccount) inputData;
					
					// A null promo code or account id makes the Hashtable throw
					// NullPointerException. The catch below reports that as responseService(null).
					renewStubsAccountHashTable.put("PromoCode", requestRenewStubsAccount.getPromoCode());
					// Concatenation turns the rewards value into text, so a value of 3 is sent as
					// "3".
					renewStubsAccountHashTable.put("RewardsToUse", ""+requestRenewStubsAccount.getRewardsToUse());
					renewStubsAccountHashTable.put("AccountId", requestRenewStubsAccount.getAccountId());
					// The profile id falls back to 0 when none is stored, and Integer.toString
					// then sends "0".
					renewStubsAccountHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
					renewStubsAccountHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + RENEW_STUBS_ACCOUNT;
					request.setUri(url);
					request.setProperties(renewStubsAccountHashTable);
					request.setRequestType(0);
					
					eventManager.raise(57, mEventType, request);
				}
				catch(Exception e)
				{
					// Null is not a Response, so it reaches the screen directly as its data.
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
				// Text that Text.isNull flags is reported as a server-side MyError rather than
				// parsed.
				if(!Text.isNull(responseString))
				{
					ResponseRenewStubsAccount renewStubsAccountResponse = new ResponseRenewStubsAccount();
					renewStubsAccountResponse.fromJson(responseString);
					mScreen.setScreenData(renewStubsAccountResponse, mEventType, 0L);
				}
				else
				{
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in LoginStubsController's requestService fn."), mEventType, 0L);
				}		
			}
			catch (Exception e)
			{
				// Exceptions from reading or parsing the reply give the same server-side MyError.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in LoginStubsController's requestService fn."), mEventType, 0L);
			}			
		}
		else
		{
			// The connection MyError or null from a failed build passes straight through.
			mScreen.setScreenData(output, mEventType, 0L);
		}
	}

}
