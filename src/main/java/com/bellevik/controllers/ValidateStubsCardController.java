/*
 * Sends a stubs card validation request to the service and passes the parsed reply, or an error,
 * to the screen. requestService runs on a new thread. It checks the data connection and builds a
 * request with the card number, the stored profile id and the device id. It then raises the
 * request through an event manager, whose handler passes the reply to responseService. Every input
 * to responseService ends in one call of mScreen.setScreenData with this controller's event type,
 * carrying a parsed response, a MyError, or the non-Response object passed in.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.validatestubscard.RequestValidateStubsCard;
import com.bellevik.dto.validatestubscard.ResponseValidateStubsCard;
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

/**
 * ControllerClass for StubsCard Validation
 * 
 */
public class ValidateStubsCardController extends BaseServiceController {

    /**
     * Appended to the test services base URL to form the request URI.
     */
    private final String VALIDATE_STUBS_CARD_URL = "ValidateStubsCard";

    private Activity _context;

    /**
     * ValidateStubsCardController Constructor
     * 
     * @param actionController IActionController object
     * @param eventType Integer
     */
    public ValidateStubsCardController(IActionController actionController, int eventType) {
        super(actionController, eventType);
        // mScreen must be an Activity here, or the cast throws ClassCastException.
        _context = (Activity) mScreen;
    }

    @Override
    public void initService() {
    }

    @Override
    public void requestService(final Object requestObject) {
        new Thread(new Runnable() {
            public void run() {
                boolean isDataConnectionAvailable = NativeHelper.isDataConnectionAvailable((Activity) mScreen);

                if (!isDataConnectionAvailable) {
                    // Error code 0 marks a network-side failure; this MyError is not a Response,
                    // so responseService forwards it to the screen unchanged.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of ValidateStubsCardController requestService."));
                } else {
                    try {
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int appCode, int actionType, Response resp) {
                                // Unregisters before handing on the reply, so each registration
                                // serves a single reply.
                                unregister();
                                responseService(resp);
                            }
                        };

                        final int eventType = 34;
                        // The handler is registered for the same event type that is raised below,
                        // so it gets this request's reply.
                        manager.register(eventType);
                        RequestValidateStubsCard request = (RequestValidateStubsCard) requestObject;
                        Hashtable<String, String> hmap = new Hashtable<String, String>();
                        hmap.put("StubsCardNumber", request.getStubsCardNumber());
                        // Falls back to 0 when no profile id is stored; the int is sent as its
                        // decimal string, e.g. 0 becomes "0".
                        int profile_id = MySharedPreference.getInt("profile_id", 0, _context);
                        hmap.put("ProfileId", profile_id + "");
                        hmap.put("DeviceId", NativeHelper.getDeviceId(_context));

                        Request r = new Request();
                        final String uri = AppConstants.TEST_SERVICES_BASE_URL + VALIDATE_STUBS_CARD_URL;
                        r.setUri(uri);
                        r.setProperties(hmap);
                        r.setRequestType(0);
                        manager.raise(eventType, mEventType, r);
                    } catch (Exception e) {
                        // Any failure while building or raising the request reaches the screen as
                        // null, through responseService's non-Response branch.
                        responseService(null);
                    }
                }
            }
        }).start();
    }

    @Override
    public void responseService(Object paramObj) {
        Object toSend = "";

        if (paramObj instanceof Response) {
            try {
                String resp = ((Response) paramObj).getResponseText();

                // A reply with text is parsed from JSON; a reply that Text.isNull treats as empty
                // becomes a server-side MyError with code 1.
                if (!Text.isNull(resp)) {
                    ResponseValidateStubsCard response = new ResponseValidateStubsCard();
                    toSend = response.fromJson(resp);
                    mScreen.setScreenData(toSend, mEventType, 0);
                } else {
                    toSend = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in ValidateStubsCardController's requestService fn.");
                    mScreen.setScreenData(toSend, mEventType, 0);
                }
            } catch (Exception e) {
                // A parse failure gives the same server-side error as an empty reply.
                toSend = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in ValidateStubsCardController's requestService fn.");
                mScreen.setScreenData(toSend, mEventType, 0);
            }
        } else {
            toSend = paramObj;
            mScreen.setScreenData(toSend, mEventType, 0);
        }
    }

}
