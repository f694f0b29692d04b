/*
 * Calls the BrowseNotificationMovies service and hands the parsed movie list, or an error, to the
 * screen. requestService runs on a new thread: it checks connectivity, registers an event listener
 * and raises a request that carries only the URL and request type, with no properties. The
 * listener's handle unregisters and calls responseService, which builds a
 * ResponseBrowseNotificationMovies from the response text or substitutes a MyError, then calls
 * mScreen.setScreenData with 0L.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browsenotificationmovies.ResponseBrowseNotificationMovies;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

public class BrowseNotificationMoviesController extends BaseServiceController {

    private final String BROWSE_NOTIFICATION_MOVIES_URL = "BrowseNotificationMovies";
    private Activity _context;

    /**
     * @param screen IActionController screen
     * @param eventType int event type
     */
    public BrowseNotificationMoviesController(IActionController screen, int eventType) {
        super(screen, eventType);
        // Construction fails with ClassCastException unless the screen is an Activity.
        _context = (Activity)mScreen;
    }

    @Override
    public void initService() {

    }

    @Override
    public void requestService(final Object object) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                if(!NativeHelper.isDataConnectionAvailable((Activity)mScreen)){
                    // When offline the service is skipped and the network MyError (code 0) is sent
                    // from this thread.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of BrowseNotificationMoviesController requestService."));

                }else{

                    try{
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int i, int j, Response param) {
                                // Unregistering first releases the listener before the result
                                // moves on.
                                unregister();
                                responseService(param);
                            }
                        };
                        // Id 33 is reused in raise below; change both together.
                        manager.register(33);

                        Request r = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL+BROWSE_NOTIFICATION_MOVIES_URL;
                        r.setUri(url);
                        r.setRequestType(0);
                        manager.raise(33, mEventType, r);

                    }catch (Exception e){
                        // Any exception while preparing or raising the request reaches the screen
                        // as null data.
                        responseService(null);
                    }

                }

            }
        });
        thread.start();
    }

    @Override
    public void responseService(Object object) {
        // Anything that is not a Response, such as the offline MyError or null, is passed to the
        // screen unchanged.
        if(object instanceof Response){
            try{
                String responseStr = ((Response)object).getResponseText();
                if(!Text.isNull(responseStr)){
                    // Parse failures, and exceptions from setScreenData inside this try, fall to
                    // the catch and become a server-side MyError (code 1).
                    ResponseBrowseNotificationMovies responseBrowseNotificationMovies = new ResponseBrowseNotificationMovies().fromJson(responseStr);
                    //setScreenData
                    mScreen.setScreenData(responseBrowseNotificationMovies, mEventType, 0L);
                }else{
                    //setScreenData
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in BrowseNotificationMoviesController fn."), mEventType, 0L);
                }
            }catch (Exception e){
                //setScreenData
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in BrowseNotificationMoviesController fn."), mEventType, 0L);
            }
        }else{
            //setScreenData
            mScreen.setScreenData(object, mEventType, 0L);
        }

    }
}
