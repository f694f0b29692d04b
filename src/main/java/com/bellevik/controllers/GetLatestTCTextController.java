/*
 * Asks the GetLatestTCText service for the latest TC text for an account and passes the parsed
 * ResponseGetLatestTCText, or a MyError, to the owning screen. On a new thread, requestService
 * checks connectivity and registers a one-shot AndroidEventManager. It then builds a Request from
 * the stored profile id, the device id and the account id, and raises it. The manager's handle
 * sends the reply to responseService, which parses it and calls setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getlatesttctext.RequestGetLatestTCText;
import com.bellevik.dto.getlatesttctext.ResponseGetLatestTCText;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class GetLatestTCTextController extends BaseServiceController {

    /**
     * The screen cast to Activity, used for the event manager, shared preferences and the device
     * id.
     */
    private Activity _context;

    /**
     * Endpoint name appended to TEST_SERVICES_BASE_URL.
     */
    private final String GET_TC_URL = "GetLatestTCText";

    public GetLatestTCTextController(IActionController pScreen, int pEventType) {
        super(pScreen, pEventType);
        _context = (Activity) mScreen;
    }

    @Override
    public void initService() {

    }

    @Override
    public void requestService(final Object requestObj) {
        Thread expThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
                    try {
                    	 // handle first calls unregister and then gives the Response to
                    	 // responseService.
                    	 AndroidEventManager manager = new AndroidEventManager(_context) {
                             @Override
                             public void handle(int pAction, int pEventType, Response pResponse) {
                                 unregister();
                                 responseService(pResponse);
                             }
                         };
                         // Register and raise use the same number, 53.
                         manager.register(53);
                         Hashtable<String, String> paramKeyValue = new Hashtable<String, String>();
                         // Only the account id is read from the request object. The profile id
                         // comes from shared preferences, and the device id from the device.
                         RequestGetLatestTCText request2 = (RequestGetLatestTCText) requestObj;
                         // The "profile_id" preference defaults to 0, so a profile that was never
                         // stored is sent as "0".
                         paramKeyValue.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
                         paramKeyValue.put("DeviceId", NativeHelper.getDeviceId(_context));
                         // trim strips surrounding spaces, so " 17 " is sent as "17". A null
                         // account id throws here and is caught below like a failed cast.
                         paramKeyValue.put("AccountId", request2.getAccountId().trim() + "");

                         Request request1 = new Request();
                         String url = AppConstants.TEST_SERVICES_BASE_URL + GET_TC_URL;

                         request1.setUri(url);
                         request1.setProperties(paramKeyValue);
                         request1.setRequestType(0);
                         manager.raise(53, mEventType, request1);
                    } catch (Exception ex) {
                        // null is not a Response, so responseService forwards it to the screen
                        // unchanged.
                        responseService(null);
                    }
                } else {
                    // Without a connection no request is made, and the screen gets a MyError with
                    // code 0.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of AddToMyMoviesController requestService."));
                }
            }
        });
        expThread.start();
    }

    @Override
    public void responseService(Object object) {

        if (object instanceof Response) {
            try {
                Response resp = (Response) object;
                String psnJson = resp.getResponseText();

                // The body goes to fromJson without an empty check. Any exception from parsing or
                // from the screen call falls to the server-side MyError below.
                ResponseGetLatestTCText response = new ResponseGetLatestTCText().fromJson(psnJson);
                mScreen.setScreenData(response, mEventType, 0);
            } catch (Exception e) {
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in AddToMyMoviesController's requestService fn."), mEventType, 0);
            }
        } else {
            // Network errors and the null from requestService's catch block reach the screen as
            // they are.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
