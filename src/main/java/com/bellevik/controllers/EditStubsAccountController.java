/*
 * Sends edited account details to the EditStubsAccount service and returns the parsed result to
 * the screen. requestService works on a new thread: after a data connection check it registers an
 * AndroidEventManager for event 37. It copies fields of a RequestEditStubsAccount into a string
 * table together with the stored profile id and the device id, then raises the table with
 * mEventType. The handler forwards the Response to responseService, which parses it into a
 * ResponseEditStubsAccount and sends either that object or a MyError to mScreen.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.editstubsaccount.RequestEditStubsAccount;
import com.bellevik.dto.editstubsaccount.ResponseEditStubsAccount;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class EditStubsAccountController extends BaseServiceController {

	private Activity _context;
	private final String EDIT_STUBS_ACCOUNT_URL = "EditStubsAccount";

	public EditStubsAccountController(IActionController screen, int eventType) {
		super(screen, eventType);
		// Construction fails with ClassCastException unless the screen is an Activity; _context is
		// then used for the event manager and the preference reads.
		_context = (Activity)mScreen;
	}

	@Override
	public void initService() {

	}
	
	@Override
	public void requestService(final Object object) {
		new Thread( new Runnable() {

			@Override
			public void run() {
				// With no connection, the MyError goes straight to responseService, which passes
				// it to the screen because it is not a Response.
				if (!NativeHelper.isDataConnectionAvailable((Activity)mScreen)) {
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of EditStubsAccountController requestService."));
					return;
				}

				try {
					AndroidEventManager eventManager = new AndroidEventManager(_context) {
						@Override
						public void handle(int eventType, int requestId,
								Response data) {
							unregister();
							responseService(data);
						}
					};
					eventManager.register(37);

					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					RequestEditStubsAccount requestEditStubsAccount = (RequestEditStubsAccount) object;
					// profile_id defaults to 0, so an absent id is sent as "0".
					profileHashTable.put("ProfileId", "" + MySharedPreference.getInt("profile_id", 0, _context));
					profileHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					// Each value below comes straight from the request object; since Hashtable
					// rejects nulls, any getter returning null throws NullPointerException and the
					// screen receives null through the catch.
					profileHashTable.put("AccountId", requestEditStubsAccount.getAccountId());
					profileHashTable.put("Email", requestEditStubsAccount.getEmail());
					profileHashTable.put("Password", requestEditStubsAccount.getPassword());
					profileHashTable.put("FirstName", requestEditStubsAccount.getFirstName());
					profileHashTable.put("MiddleInitial", requestEditStubsAccount.getMiddleInitialName());
					profileHashTable.put("LastName", requestEditStubsAccount.getLastName());
					profileHashTable.put("Genre", requestEditStubsAccount.getGenre());
					profileHashTable.put("HomeMarketId", requestEditStubsAccount.getHomeMarketId());
					profileHashTable.put("PreferredTheatreId", requestEditStubsAccount.getPreferredTheatreId());
					profileHashTable.put("Birthday", requestEditStubsAccount.getBirthday());
					profileHashTable.put("AddressL1", requestEditStubsAccount.getAddressL1());
					profileHashTable.put("AddressL2", requestEditStubsAccount.getAddressL2());
					profileHashTable.put("City", requestEditStubsAccount.getCity());
					profileHashTable.put("State", requestEditStubsAccount.getState());
					profileHashTable.put("ZipCode", requestEditStubsAccount.getZipCode());
					profileHashTable.put("Mobile", requestEditStubsAccount.getMobile());
					profileHashTable.put("MobileOffers", requestEditStubsAccount.getMobileOffers());
					profileHashTable.put("WeeklyEmails", requestEditStubsAccount.getWeeklyEmails());
					profileHashTable.put("EmailOffers", requestEditStubsAccount.getEmailOffers());
					profileHashTable.put("EmailRewards", requestEditStubsAccount.getEmailRewards());
					// RewardNotifications is the only boolean field and is sent as "true" or
					// "false"; the other flags are already strings.
					profileHashTable.put("RewardNotifications", "" + requestEditStubsAccount.isRewardNotifications());
					
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + EDIT_STUBS_ACCOUNT_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					// The first argument repeats the id 37 registered above.
					eventManager.raise(37, mEventType, request);
				} catch (Exception e) {
					responseService(null);
				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		ResponseEditStubsAccount responseEditStubsAccount;
		String responseStr;
		if( object instanceof Response){
			try{
				responseStr = ((Response) object).getResponseText();
				responseEditStubsAccount = new ResponseEditStubsAccount();
				// The return value of fromJson is not used; success is read from getResult() after
				// parsing.
				responseEditStubsAccount.fromJson(responseStr);
				if(responseEditStubsAccount.getResult()){
					// On success the whole parsed response, not a message string, is handed to the
					// screen.
					mScreen.setScreenData(responseEditStubsAccount, mEventType, 0L);
				}else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_UNSUCCESSFULL, 1, 
							"Handling the response from server in EditStubsAccountController requestService fn."), mEventType, 0L);
			}catch(Exception e){
				// Exceptions from reading or parsing the text become a server-side problem error.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in EditStubsAccountController requestService fn."), mEventType, 0L);
			}
		}else{
			// Non-Response inputs, such as the connection MyError or null from a failed build, are
			// passed through unchanged.
			mScreen.setScreenData(object, mEventType, 0L);
		}	
	}

}
