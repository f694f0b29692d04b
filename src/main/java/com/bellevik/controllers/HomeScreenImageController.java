/*
 * Starts loading home screen images on a background thread from a list supplied by the caller, and
 * reports outcomes to the owning screen. requestService checks connectivity and then hands the
 * list, this controller and the activity to a HomeImageLoader and calls makeRequest.
 * responseService turns an ArrayList result into a null-data call to setScreenData and any other
 * object into a server-side MyError.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.utils.HomeImageLoader;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

/**
 * Controller class to handle the loading of the home screen images.
 * 
 */
public class HomeScreenImageController extends BaseServiceController {

    /**
     * The screen cast to Activity, used for the connectivity check and passed to the loader.
     */
    private Activity _context;

    public HomeScreenImageController(IActionController pScreen, int pEventType) {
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

                if (NativeHelper.isDataConnectionAvailable(_context)) {
                    try {
                        // A null requestObj starts no loader and sends nothing to the screen.
                        if (requestObj != null) {
                            // The cast to a raw ArrayList is unchecked here. A requestObj that is
                            // not a list throws ClassCastException and is reported below as a
                            // MyError with the exception's message.
                            HomeImageLoader homeImageLoader = new HomeImageLoader(HomeScreenImageController.this, (ArrayList) requestObj, _context);
                            homeImageLoader.makeRequest();
                        }
                    } catch (Exception e) {
                        responseService(new MyError(e.getMessage(), 1, "Making the Request to server in HomeScreenImageController's requestService fn."));
                    }

                } else {
                    // Without a connection the screen gets a MyError with code 0 through
                    // responseService's else branch, which replaces it.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0, "ConnectionAvailable check of HomeScreenImageController's requestService fn."));
                }

            }
        });
        expThread.start();
    }

    @Override
    public void responseService(Object object) {

        // Any object other than a list, including a MyError from requestService, is replaced by a
        // generic server-side MyError, so its original message does not reach the screen.
        if (object instanceof ArrayList<?>) {
            try {

                // The list itself is not forwarded, and the screen receives null data for this
                // event type.
                mScreen.setScreenData(null, mEventType, 0);

            } catch (Exception e) {
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in HomeScreenImageController's requestService fn."), mEventType, 0);
            }
        } else
            mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1, "Handling the response from server in HomeScreenImageController's requestService fn."), mEventType, 0);

    }

}
