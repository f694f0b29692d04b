/*
 * Fetches details for one movie from the GetMovieDetails service and passes a parsed
 * ResponseGetMovieDetails, or a MyError, to the owning screen. requestService runs on a new
 * thread. It checks connectivity, registers a one-shot AndroidEventManager, fills a Request with
 * the movie id, profile id and device id, and raises it. handle passes the reply to
 * responseService. responseService parses bodies that are not empty and forwards every other
 * object unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.getmoviedetails.RequestGetMovieDetails;
import com.bellevik.dto.getmoviedetails.ResponseGetMovieDetails;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class GetMovieDetailsController extends BaseServiceController {

    /**
     * Endpoint name appended to TEST_SERVICES_BASE_URL to form the request URI.
     */
    private final String GETMOVIEDETAILS_URL = "GetMovieDetails";
    /**
     * The screen cast to Activity, used as the event manager's context and to read the device id.
     */
    private Activity _context;

    /**
     * The screen must be an Activity, or the cast below throws ClassCastException.
     */
    public GetMovieDetailsController(IActionController pScreen, int pEventType) {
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
                        // The same number, 11, is used in raise below.
                        manager.register(11);

                        // A requestObj of another type throws ClassCastException, which the catch
                        // below turns into responseService(null).
                        RequestGetMovieDetails requestGetMovieDetails = (RequestGetMovieDetails) requestObj;
                        Hashtable<String, String> paramKeyValue = new Hashtable<String, String>();
                        paramKeyValue.put("MovieId", requestGetMovieDetails.getMovieId());
                        // Appending an empty string gives the profile id's text form, so 7 becomes
                        // "7".
                        paramKeyValue.put("ProfileId", requestGetMovieDetails.getProfileId() + "");
                        // The device id is read from the device, not taken from the request
                        // object.
                        paramKeyValue.put("DeviceId", NativeHelper.getDeviceId(_context));

                        Request request = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + GETMOVIEDETAILS_URL;

                        request.setUri(url);
                        request.setProperties(paramKeyValue);
                        request.setRequestType(0);

                        manager.raise(11, mEventType, request);

                    } catch (Exception ex) {
                        // null is not a Response, so responseService passes it straight to the
                        // screen.
                        responseService(null);
                    }
                } else {
                    // With no data connection nothing is sent, and the screen gets a MyError with
                    // code 0.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of GetMovieDetailsController requestService."));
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
                    ResponseGetMovieDetails response = new ResponseGetMovieDetails().fromJson(psnJson);
                    mScreen.setScreenData(response, mEventType, 0);
                } else {
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in GetMovieDetailController's requestService fn."), mEventType, 0);
                }

            } catch (Exception e) {
                // An exception from fromJson or from the screen call is reported with the same
                // server-side MyError.
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in GetMovieDetailController's requestService fn."), mEventType, 0);
            }
        } else {
            // MyError objects and null from requestService reach the screen unchanged.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
