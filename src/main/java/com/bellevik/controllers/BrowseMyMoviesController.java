/*
 * Requests a page of the user's own movies for a category from the BrowseMyMovies service and
 * reports the outcome to the screen. requestService runs on a new thread: after a connectivity
 * check it registers an event listener, fills a property table from the RequestBrowseMyMovies plus
 * the stored profile id and device id, and raises the event. The listener's handle unregisters
 * itself and calls responseService, which parses the text into a ResponseBrowseMyMovies or
 * substitutes a MyError, then calls mScreen.setScreenData with the controller's event type and 0L.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browsemymovies.RequestBrowseMyMovies;
import com.bellevik.dto.browsemymovies.ResponseBrowseMyMovies;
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
 * Request and Response from BrowseMyMovies Api
 */
public class BrowseMyMoviesController extends BaseServiceController {

    private final String BROWSE_MY_MOVIES_URL = "BrowseMyMovies";
    private Activity _context;

    /**
     * @param screen screen
     * @param eventType eventType
     */
    public BrowseMyMoviesController(IActionController screen, int eventType) {
        super(screen, eventType);
        // Casting requires the screen to be an Activity; any other IActionController fails here
        // with ClassCastException.
        _context = (Activity) mScreen;
    }

    @Override
    public void initService() {

    }

    @Override
    public void requestService(final Object object) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
                    // Without a connection the service is not called; the network MyError (code 0)
                    // is delivered from this worker thread.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of BrowseMyMoviesController requestService."));

                } else {

                    try {
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int i, int j, Response param) {
                                // Unregistering first means this listener is released before the
                                // result is handed on.
                                unregister();
                                responseService(param);
                            }
                        };
                        // Id 28 is repeated in raise below; both calls must use the same value.
                        manager.register(28);

                        // A wrong argument type throws ClassCastException, caught below and
                        // reported as null.
                        RequestBrowseMyMovies request = (RequestBrowseMyMovies) object;
                        Hashtable<String, String> browseMyMoviesHashTable = new Hashtable<String, String>();

                        // A null category or device id makes Hashtable.put throw
                        // NullPointerException, which also ends in the catch.
                        browseMyMoviesHashTable.put("Category", request.getCategory());

                        browseMyMoviesHashTable.put("PageNum", Integer.toString(request.getPageNum()));
                        browseMyMoviesHashTable.put("PageSize", Integer.toString(request.getPageSize()));
                        // Profile id falls back to 0 when no preference is stored;
                        // Integer.toString(7) yields "7".
                        browseMyMoviesHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
                        browseMyMoviesHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));

                        Request r = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + BROWSE_MY_MOVIES_URL;
                        r.setUri(url);

                        r.setProperties(browseMyMoviesHashTable);
                        r.setRequestType(0);
                        manager.raise(28, mEventType, r);

                    } catch (Exception e) {
                        // A failure anywhere in building or raising the request reaches the screen
                        // as null data, since responseService forwards non-Response objects
                        // unchanged.
                        responseService(null);
                    }


                }

            }
        });
        thread.start();
    }

    @Override
    public void responseService(Object object) {
        // Only a Response is parsed; a MyError from the connection check or null from the catch
        // goes to the screen as it is.
        if (object instanceof Response) {
            try {
                String responseStr = ((Response) object).getResponseText();
                if (!Text.isNull(responseStr)) {
                    // Parse errors and exceptions from setScreenData in this try are turned into a
                    // server-side MyError (code 1).
                    ResponseBrowseMyMovies responseBrowseMyMovies = new ResponseBrowseMyMovies().fromJson(responseStr);
                    //setting Screen Data
                    mScreen.setScreenData(responseBrowseMyMovies, mEventType, 0L);

                } else {
                    //setting Screen Data
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in Browse My Movies requestService fn."), mEventType, 0L);
                }
            } catch (Exception e) {
                //setting Screen Data
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in Browse My Movies requestService fn."), mEventType, 0L);
            }
        } else {
            //setting Screen Data
            mScreen.setScreenData(object, mEventType, 0L);
        }

    }

}
