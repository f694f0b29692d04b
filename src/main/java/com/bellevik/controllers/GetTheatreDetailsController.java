/*
 * Fetches details for one theatre from the GetTheatreDetails service and passes a parsed
 * ResponseGetTheatreDetails, or a MyError, to the owning screen. On a new thread, requestService
 * checks connectivity, registers a one-shot AndroidEventManager, builds a Request from the theatre
 * id, profile id and device id, and raises it. The manager's handle gives the reply to
 * responseService. responseService parses bodies that are not empty and forwards anything else
 * unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.gettheatredetails.RequestGetTheatreDetails;
import com.bellevik.dto.gettheatredetails.ResponseGetTheatreDetails;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class GetTheatreDetailsController extends BaseServiceController {

    /**
     * The screen cast to Activity, used as the event manager's context and to read the device id.
     */
    private Activity _context;

    /**
     * Endpoint name appended to TEST_SERVICES_BASE_URL.
     */
    private final String THEATRE_DETAILS_URL = "GetTheatreDetails";

    /**
     * The screen must be an Activity, or the cast throws ClassCastException.
     */
    public GetTheatreDetailsController(IActionController pScreen, int pEventType) {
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
                        // Register and raise use the same number, 18.
                        manager.register(18);
                        
                    	// A requestObj of another type throws ClassCastException, which the catch
                    	// below turns into responseService(null).
                    	RequestGetTheatreDetails requestGetTheatreDetails = (RequestGetTheatreDetails) requestObj;
                        Hashtable<String, String> paramKeyValue = new Hashtable<String, String>();

                        // With a null theatre id the table stays empty, including ProfileId and
                        // DeviceId, and the request is still raised with no parameters.
                        if (requestGetTheatreDetails.getTheatreId() != null) {
                            paramKeyValue.put("TheatreId", requestGetTheatreDetails.getTheatreId());
                            // Appending an empty string gives the profile id's text form, so 5
                            // becomes "5".
                            paramKeyValue.put("ProfileId", requestGetTheatreDetails.getProfileId() + "");
                            paramKeyValue.put("DeviceId", NativeHelper.getDeviceId(_context));
                        }
                        
                        Request request = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + THEATRE_DETAILS_URL;

                        request.setUri(url);
                        request.setProperties(paramKeyValue);
                        request.setRequestType(0);

                        manager.raise(18, mEventType, request);
                    } catch (Exception ex) {
                        // null is not a Response, so responseService forwards it to the screen
                        // unchanged.
                        responseService(null);
                    }
                } else {
                    // Without a connection no request is made, and the screen gets a MyError with
                    // code 0.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of MovieShowtimesController requestService."));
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

                // A body that Text.isNull flags is not parsed and becomes a server-side MyError
                // with code 1.
                if (!Text.isNull(psnJson)) {
                    ResponseGetTheatreDetails response = new ResponseGetTheatreDetails().fromJson(psnJson);
                    mScreen.setScreenData(response, mEventType, 0);
                } else {
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in GetTeatreDetailsController's requestService fn."), mEventType, 0);
                }
            } catch (Exception e) {
                // An exception from fromJson or from the screen call is reported with the same
                // server-side MyError.
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in GetTeatreDetailsController's requestService fn."), mEventType, 0);
            }
        } else {
            // MyError objects and null from requestService pass through as they are.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
