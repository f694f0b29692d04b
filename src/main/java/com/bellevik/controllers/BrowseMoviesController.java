/*
 * Fetches one page of movies for a category from the BrowseMovies service and hands the parsed
 * result, or an error, to the screen. requestService works on a new thread: it checks
 * connectivity, registers an event listener, builds the request properties and raises the event.
 * The listener's handle unregisters and passes the Response to responseService. responseService
 * turns it into a ResponseBrowseMovies, or any failure into a MyError or null, and delivers that
 * through mScreen.setScreenData.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browsemovies.RequestBrowseMovies;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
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

public class BrowseMoviesController extends BaseServiceController {

    private final String BROWSEMOVIES_URL = "BrowseMovies";
    /**
     * Sent to the screen only with a successful result; every error path sends 0L instead, so set
     * it before requestService if the screen needs it.
     */
    private Long timeStamp = 0L;
    private Activity _context;


    public BrowseMoviesController(IActionController screen, int eventType) {
        super(screen, eventType);
        // The screen must itself be an Activity, or this cast throws ClassCastException at
        // construction.
        _context = (Activity) mScreen;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void initService() {

    }

    @Override
    public void requestService(final Object object) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                // With no connection nothing is sent; the network MyError (code 0) goes to the
                // screen straight from this background thread.
                if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of BrowseMoviesController requestService."));

                } else {

                    try {
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int i, int j, Response param) {
                                // Unregister before handling so this listener is done with before
                                // the answer reaches the screen.
                                unregister();
                                responseService(param);
                            }
                        };
                        // The same id, 9, is passed to raise below; keep the two equal when
                        // changing either.
                        manager.register(9);

                        RequestBrowseMovies request = (RequestBrowseMovies) object;
                        Hashtable<String, String> browseMoviesHashTable = new Hashtable<String, String>();

                        // Hashtable rejects null values, so a null category throws
                        // NullPointerException, which the catch turns into responseService(null).
                        browseMoviesHashTable.put("Category", request.getCategory());

                        browseMoviesHashTable.put("PageNum", Integer.toString(request.getPageNum()));
                        browseMoviesHashTable.put("PageSize", Integer.toString(request.getPageSize()));
                        // Profile id is read from shared preferences, defaulting to 0 when none is
                        // stored; "" + int gives its decimal text, e.g. 42 becomes "42".
                        browseMoviesHashTable.put("ProfileId", "" + MySharedPreference.getInt("profile_id", 0, _context));
                        browseMoviesHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));

                        Request r = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL + BROWSEMOVIES_URL;
                        r.setUri(url);
                        r.setProperties(browseMoviesHashTable);
                        r.setRequestType(0);
                        manager.raise(9, mEventType, r);

                    } catch (Exception e) {
                        // null is not a Response, so responseService forwards null itself to the
                        // screen as the data.
                        responseService(null);
                    }


                }

            }
        });
        thread.start();
    }

    @Override
    public void responseService(Object object) {
        if (object instanceof Response) {
            try {
                String responseStr = ((Response) object).getResponseText();
                if (!Text.isNull(responseStr)) {
                    // A parse failure, or an exception thrown by setScreenData inside this try,
                    // lands in the catch, which sends a server-side MyError (code 1).
                    ResponseBrowseMovies responseBrowseMovies = new ResponseBrowseMovies().fromJson(responseStr);
                    //setScreenData
                    mScreen.setScreenData(responseBrowseMovies, mEventType, timeStamp);
                } else {
                    //setScreenData
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in Browse Movies requestService fn."), mEventType, 0L);
                }
            } catch (Exception e) {
                //setScreenData
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in Browse Movies requestService fn."), mEventType, 0L);
            }
        } else {
            //setScreenData
            mScreen.setScreenData(object, mEventType, 0L);
        }

    }


}
