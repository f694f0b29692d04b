/*
 * Sends a stub validation code, a profile id and a device id to the EnterStubsValidation service,
 * then hands the parsed reply or an error to the screen that owns this controller. requestService
 * does its work on a new thread. It checks connectivity, registers a one-shot AndroidEventManager,
 * builds a Request and raises it. The manager's handle callback passes the Response into
 * responseService. responseService turns it into a ResponseEnterStubValidation or a MyError and
 * delivers the result through setScreenData with this controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.enterstubvalidation.RequestEnterStubValidation;
import com.bellevik.dto.enterstubvalidation.ResponseEnterStubValidation;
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
 * Controller class to handle the EnterStubValidationController Api call.
 * 
 */
public class EnterStubValidationController extends BaseServiceController {

    /**
     * The screen cast to Activity in the constructor, used as the context for the event manager.
     */
    private Activity _context;
    /**
     * Endpoint name appended to TEST_SERVICES_BASE_URL to form the request URI.
     */
    private final String ENTER_STUB_VALIDATION = "EnterStubsValidation";

    /**
     * The screen passed in must be an Activity, because the constructor casts it and any other
     * type throws ClassCastException.
     */
    public EnterStubValidationController(IActionController pScreen, int pEventType) {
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
                // Without a data connection no request is built, and the screen gets a MyError
                // whose second argument is 0.
                if (NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
                    try {
                        // handle first calls unregister and then gives the Response to this
                        // controller's responseService.
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int pAction, int pEventType, Response pResponse) {
                                unregister();
                                responseService(pResponse);
                            }
                        };
                        // Register and raise use the same number, 23.
                        manager.register(23);
                        Hashtable<String, String> paramKeyValue = new Hashtable<String, String>();
                        // A requestObj of another type throws ClassCastException here, and the
                        // catch below reports it.
                        RequestEnterStubValidation request = (RequestEnterStubValidation) requestObj;
                        paramKeyValue.put("ValidationCode", request.getValidationCode());
                        // Appending an empty string gives the profile id's text form, so 42
                        // becomes "42".
                        paramKeyValue.put("ProfileId", request.getProfileId() + "");
                        paramKeyValue.put("DeviceId", request.getDeviceId());

                        Request request2 = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + ENTER_STUB_VALIDATION;

                        request2.setUri(url);
                        request2.setProperties(paramKeyValue);
                        request2.setRequestType(0);

                        manager.raise(23, mEventType, request2);
                    } catch (Exception ex) {
                        // Any failure while building or raising the request is reported as null.
                        // Since null is not a Response, responseService forwards it to the screen
                        // unchanged through its else branch.
                        responseService(null);
                    }
                } else {
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of  EnterStubValidationController requestService."));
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
                // A body that Text.isNull flags is not parsed and is reported as a server-side
                // MyError with code 1.
                if (!Text.isNull(psnJson)) {
                    ResponseEnterStubValidation response = new ResponseEnterStubValidation();
                    response.fromJson(psnJson);
                    mScreen.setScreenData(response, mEventType, 0);
                } else {
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in EnterStubValidationController's requestService fn."), mEventType, 0);
                }
            } catch (Exception e) {
                // An exception from fromJson or from the screen call ends here and is reported
                // with the same server-side MyError.
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in EnterStubValidationController's requestService fn."), mEventType, 0);
            }
        } else {
            // MyError objects and the null from requestService's catch block pass through
            // untouched.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
