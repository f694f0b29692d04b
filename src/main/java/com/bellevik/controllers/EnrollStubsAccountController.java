/*
 * Enrolls a new account through the EnrollStubsAccount service and reports the parsed reply to the
 * screen. On a new thread, requestService checks the data connection and registers an
 * AndroidEventManager for event 26. It copies fields of a RequestEnrollStubsAccount into a string
 * table, running several through NativeHelper.encodeURL and skipping some optional ones when null,
 * then raises the request with mEventType. The handler passes the Response to responseService,
 * which parses non-null text into a ResponseEnrollStubsAccount for the screen, or reports a
 * MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.enrollstubsaccount.RequestEnrollStubsAccount;
import com.bellevik.dto.enrollstubsaccount.ResponseEnrollStubsAccount;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class EnrollStubsAccountController extends BaseServiceController {

	private Activity _context;
	private final String ENROLL_STUBS_ACCOUNT = "EnrollStubsAccount";

	public EnrollStubsAccountController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen must be an Activity, or the constructor throws ClassCastException.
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
				if (!NativeHelper.isDataConnectionAvailable((Activity)mScreen)) {
					// The connection MyError is not a Response, so responseService hands it to the
					// screen as it is.
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of " +
									" EnrollStubsAccountController requestService."));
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
					eventManager.register(26);

					Hashtable<String, String> enrollStubsAccountHashTable = new Hashtable<String, String>();
					RequestEnrollStubsAccount requestEnrollStubsAccount = (RequestEnrollStubsAccount) object;
					// Email, Password, Genre, Birthday, ZipCode, Mobile, the flag fields,
					// ProfileId and DeviceId are put as given. Names, address parts, market and
					// theatre ids and PromoCode go through NativeHelper.encodeURL first.
					enrollStubsAccountHashTable.put("Email", requestEnrollStubsAccount.getEmail());
					enrollStubsAccountHashTable.put("Password", requestEnrollStubsAccount.getPassword());
					enrollStubsAccountHashTable.put("Firstname", NativeHelper.encodeURL(requestEnrollStubsAccount.getFirstname()));
					// These null checks leave the key out rather than letting Hashtable throw
					// NullPointerException on a null value. Unchecked fields such as ZipCode or
					// Mobile still end the request with responseService(null) if they are null.
					if(requestEnrollStubsAccount.getMiddleInitial()!=null){
					enrollStubsAccountHashTable.put("MiddleInitial", NativeHelper.encodeURL(requestEnrollStubsAccount.getMiddleInitial()));
					}
					enrollStubsAccountHashTable.put("LastName", NativeHelper.encodeURL(requestEnrollStubsAccount.getLastName()));
					if(requestEnrollStubsAccount.getGenre()!=null){
					enrollStubsAccountHashTable.put("Genre", requestEnrollStubsAccount.getGenre());
					}
					if(requestEnrollStubsAccount.getHomeMarketId() !=null){
					enrollStubsAccountHashTable.put("HomeMarketId", NativeHelper.encodeURL(requestEnrollStubsAccount.getHomeMarketId()));
					}
					if(requestEnrollStubsAccount.getPreferredTheatreId() != null){
					enrollStubsAccountHashTable.put("PreferredTheatreId", NativeHelper.encodeURL(requestEnrollStubsAccount.getPreferredTheatreId()));
					}
					if(requestEnrollStubsAccount.getBirthday() != null){
					enrollStubsAccountHashTable.put("Birthday", requestEnrollStubsAccount.getBirthday());
					}
					enrollStubsAccountHashTable.put("AddressL1", NativeHelper.encodeURL(requestEnrollStubsAccount.getAddressL1()));
					enrollStubsAccountHashTable.put("AddressL2", NativeHelper.encodeURL(requestEnrollStubsAccount.getAddressL2()));
					enrollStubsAccountHashTable.put("City", NativeHelper.encodeURL(requestEnrollStubsAccount.getCity()));
					enrollStubsAccountHashTable.put("State", NativeHelper.encodeURL(requestEnrollStubsAccount.getState()));
					enrollStubsAccountHashTable.put("ZipCode", requestEnrollStubsAccount.getZipCode());
					enrollStubsAccountHashTable.put("Mobile", requestEnrollStubsAccount.getMobile());
					enrollStubsAccountHashTable.put("PromoCode",  NativeHelper.encodeURL(requestEnrollStubsAccount.getPromoCode()));
					enrollStubsAccountHashTable.put("MobileOffers", requestEnrollStubsAccount.getMobileOffers());
					enrollStubsAccountHashTable.put("WeeklyEmails", requestEnrollStubsAccount.getWeeklyEmails());
					enrollStubsAccountHashTable.put("EmailOffers", requestEnrollStubsAccount.getEmailOffers());
					enrollStubsAccountHashTable.put("EmailRewards", requestEnrollStubsAccount.getEmailRewards());
					// ProfileId and DeviceId are taken from the request object here rather than
					// read from preferences or NativeHelper.
					enrollStubsAccountHashTable.put("ProfileId", requestEnrollStubsAccount.getProfileId());
					enrollStubsAccountHashTable.put("DeviceId", requestEnrollStubsAccount.getDeviceId());
					// The boolean is sent as "true" or "false".
					enrollStubsAccountHashTable.put("RewardNotifications", ""+requestEnrollStubsAccount.isRewardNotifications());
				
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + ENROLL_STUBS_ACCOUNT;
					request.setUri(url);
					request.setProperties(enrollStubsAccountHashTable);
					request.setRequestType(0);				
					eventManager.raise(26, mEventType, request);

				} catch (Exception e) {
					  // Any exception while building the request, including a ClassCastException
					  // for a wrong argument type, reaches the screen as null.
					  responseService(null);
				}

			}
		}).start();

	}

	@Override
	public void responseService(Object object) {
		ResponseEnrollStubsAccount responseEnrollStubsAccount;
		
		String responseStr;
		if( object instanceof Response){
			try{
				responseStr = ((Response) object).getResponseText();
				// Text.isNull guards parsing; a reply it treats as null is reported as a
				// server-side problem instead.
				if(!Text.isNull(responseStr)){
					responseEnrollStubsAccount = new ResponseEnrollStubsAccount();
					// fromJson returns the object that replaces the fresh instance, and that
					// result is sent to the screen without a success check here.
					responseEnrollStubsAccount = responseEnrollStubsAccount.fromJson(responseStr);
					mScreen.setScreenData(responseEnrollStubsAccount, mEventType, 0L);
				}else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in" +
									"EnrollStubsAccountController's requestService fn."), mEventType, 0L);
			}catch(Exception e){
				// Exceptions during reading or parsing produce the same server-side error as an
				// absent reply.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in EnrollStubsAccountController's requestService fn."), mEventType, 0L);
			}
		}else{
			// Anything other than a Response, including null, is forwarded to the screen
			// unchanged.
			mScreen.setScreenData(object, mEventType, 0L);
		}	
	}
}
