/*
 * Fetches home markets for stubs from the GetHomeMarketsForStubs service for the stored profile
 * and this device, and passes a parsed ResponseHomeMarketForStubs, or a MyError, to the owning
 * screen. requestService runs on a new thread. It checks connectivity, registers a one-shot
 * AndroidEventManager, builds a Request and raises it. The manager's handle passes the reply into
 * responseService, which parses it and calls setScreenData with this controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.homemarketforstubs.ResponseHomeMarketForStubs;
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

public class HomeMarketsForStubsController extends BaseServiceController {

    /**
     * The screen cast to Activity, used for the event manager, shared preferences and the device
     * id.
     */
    private Activity _context;
    /**
     * The name ends with "?", and that character becomes part of the URI given to the Request.
     */
    private final String HOME_MARKET_FOR_STUBS_URL = "GetHomeMarketsForStubs?";

    public HomeMarketsForStubsController(IActionController pScreen, int pEventType) {
        super(pScreen, pEventType);
        _context = (Activity) mScreen;
    }

    @Override
    public void initService() {

    }

    @Override
    public void requestService(Object object) {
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
                         // Register and raise use the same number, 25.
                         manager.register(25);
                    	
                    	Hashtable<String, String> hashTable = new Hashtable<String, String>();
                        // Both parameters come from stored and device values. The "profile_id"
                        // preference defaults to 0, so a profile that was never stored is sent as
                        // "0".
                        hashTable.put("ProfileId", MySharedPreference.getInt("profile_id", 0, _context) + "");
                        hashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
                        Request request = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + HOME_MARKET_FOR_STUBS_URL;

                        request.setUri(url);
                        request.setProperties(hashTable);
                        request.setRequestType(0);
                        manager.raise(25, mEventType, request);
                    } catch (Exception ex) {
                        // A failure while building or raising the request is reported as null,
                        // which is not a Response, so the screen receives null.
                        responseService(null);
                    }
                } else {
                    // With no data connection nothing is sent, and the screen gets a MyError with
                    // code 0.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of HomeMarketsForStubsController requestService."));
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

                // Only a body that Text.isNull does not flag is passed to fromJson.
                if (!Text.isNull(psnJson)) {
                    ResponseHomeMarketForStubs response = new ResponseHomeMarketForStubs().fromJson(psnJson);
                    mScreen.setScreenData(response, mEventType, 0);
                } else {
                    // A flagged body is reported as a MyError that carries
                    // ERROR_MSG_NETWORK_SIDE_PROBLEM with code 1.
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 1,
                            "Handling the response from server in HomeMarketsForStubsController's requestService fn."), mEventType, 0);
                }
            } catch (Exception e) {
                // An exception from fromJson or from the screen call becomes a server-side MyError
                // with code 1.
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in HomeMarketsForStubsController's requestService fn."), mEventType, 0);
            }
        } else {
            // MyError objects and null from requestService reach the screen unchanged.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
