/*
 * Sends a stubs-renewal purchase to the test services endpoint, following the same thread,
 * listener and form-body pattern as the membership purchase, but on event id 58. requestService
 * checks connectivity on a background thread and builds address and card JSON from a
 * RequestPurchaseStubsRenewal. It adds stored profile and account ids, registers the listener and
 * raises the request. The listener unregisters and forwards the Response to responseService.
 * There, a non-empty reply is parsed into a ResponsePurchaseStubsRenewal that is handed to the
 * screen. Error objects or null are passed through as they are.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.purchasestubsrenewal.RequestPurchaseStubsRenewal;
import com.bellevik.dto.purchasestubsrenewal.ResponsePurchaseStubsRenewal;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.net.URLEncoder;
import java.util.Hashtable;

import org.json.JSONObject;

public class PurchaseStubsRenewalController extends BaseServiceController {

	
	/**
	 * Endpoint name joined to TEST_SERVICES_BASE_URL.
	 */
	private final String PURCHASE_STUBS_RENEWAL = "PurchaseStubsRenewal";
	private Activity _context;
	
	public PurchaseStubsRenewalController(IActionController screen,
			int eventType) {
		super(screen, eventType);
		// Requires the screen to be an Activity; the cast fails otherwise.
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(Object object) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Without a connection, a MyError with code 0 goes through responseService
				// straight to the screen.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of PurchaseStubsMembershipController requestService."));
				} else {
					try {
						
						AndroidEventManager evntMgr = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int event, int mod, Response rep) {
								// The listener detaches itself before forwarding, so it only
								// serves this call's reply.
								unregister();
								responseService(rep);
							}
						};
						// Must precede the raise below, using the same id 58, so the reply is
						// delivered here.
						evntMgr.register(58);

						// A wrong type or null throws inside the try, ending in
						// responseService(null).
						RequestPurchaseStubsRenewal data = (RequestPurchaseStubsRenewal) object;
						StringBuffer url = new StringBuffer(
								AppConstants.TEST_SERVICES_BASE_URL
										+PURCHASE_STUBS_RENEWAL);

						/**
						 * Create Headers.
						 */
						Hashtable<String, String> requesthashTable = new Hashtable<String, String>();
						requesthashTable.put("Content-Type", "application/x-www-form-urlencoded");

						// Built as nested objects, then serialized and form-encoded as the
						// AddressInfo and CreditCardInfo fields.
						JSONObject addrJson = new JSONObject();
						JSONObject creditCardJson = new JSONObject();
						addrJson.put("FirstName", data.getFirstName());
						addrJson.put("LastName", data.getLastName());
						addrJson.put("AddressL1", data.getAddressL1());
						addrJson.put("AddressL2", data.getAddressL2());
						addrJson.put("City", data.getCity());
						addrJson.put("State", data.getState());
						addrJson.put("ZipCode", data.getZipCode());
						addrJson.put("Phone", data.getPhone());
						addrJson.put("Email", data.getEmail());
						
						creditCardJson.put("Type", data.getCardType());
						creditCardJson.put("Number", data.getCardNumber());
						creditCardJson.put("ExpirationDate", data.getCardExpDate());
						creditCardJson.put("Code", data.getCardSecCode());

						
			
						
						Request request = new Request();
						StringBuffer requestStrbfr = new StringBuffer("");
						requestStrbfr.append("ProfileId=");
						// Ids come from shared preferences with defaults 0 and empty string,
						// appended unencoded.
						requestStrbfr.append(MySharedPreference.getInt("profile_id", 0,_context));
						requestStrbfr.append("&DeviceId=");
						requestStrbfr.append(NativeHelper.getDeviceId(_context));
						requestStrbfr.append("&AccountId=");
						requestStrbfr.append(MySharedPreference.getString("account_id","", _context));
						requestStrbfr.append("&AimId=");
						requestStrbfr.append("1");
						requestStrbfr.append("&AddressInfo=");
						// The JSON text is form-encoded, and the body field order is fixed:
						// ProfileId, DeviceId, AccountId, AimId, AddressInfo, CreditCardInfo.
						requestStrbfr.append(URLEncoder.encode(addrJson.toString(), "UTF-8"));
						requestStrbfr.append("&CreditCardInfo=");
						requestStrbfr.append(URLEncoder.encode(creditCardJson.toString(), "UTF-8"));
						
						request.setUri(url.toString());
						// Payload bytes use the platform default charset; the header set above
						// declares it form-urlencoded.
						request.setPayload(requestStrbfr.toString().getBytes());
						request.setProperties(requesthashTable);
						request.setRequestType(1);
						
						// Dispatched with mEventType as the mod value; the reply is routed through
						// handle into responseService.
						evntMgr.raise(
								58,
								mEventType, request);
					} catch (Exception ex) {
						// Any exception while building the request reports null to the screen.
						responseService(null);
					}
				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseResult = ((Response) object).getResponseText();
				if (!Text.isNull(responseResult)) {
					ResponsePurchaseStubsRenewal respPurchaseStubsRenewal= new ResponsePurchaseStubsRenewal();
					// fromJson's return value is ignored; the DTO instance it filled is what the
					// screen receives.
					respPurchaseStubsRenewal.fromJson(responseResult);
					mScreen.setScreenData(respPurchaseStubsRenewal, mEventType, 0);
				} else {
					// Blank response text becomes a server-side MyError with code 1, as does any
					// parse exception below.
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
							"Handling the response from server in PurchaseStubsMembershipController's requestService fn."), mEventType,
							0);
				}
			} catch (Exception ex) {
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in PurchaseStubsMembershipController's requestService fn."), mEventType,
						0);
			}
		} else {
			// Non-Response objects (MyError or null) are forwarded unchanged.
			mScreen.setScreenData(object, mEventType, 0);
		}
	}
}
