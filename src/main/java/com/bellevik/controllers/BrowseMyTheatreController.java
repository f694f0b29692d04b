/*
 * Looks up theatres through the BrowseMyTheatres service by one of three location modes and passes
 * the result or an error to the screen. requestService starts a thread that checks connectivity,
 * registers an event listener, puts the location fields chosen by the request's type into a
 * property table along with the request's own profile id and device id, and raises the event. The
 * listener's handle unregisters and calls responseService, which parses the text into the
 * ResponseBrowseTheatre type also used by BrowseTheatreController, or sends a MyError, always with
 * 0L as the last argument.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.browsemytheatre.RequestBrowseMyTheatre;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class BrowseMyTheatreController extends BaseServiceController {

    private final String BROWSE_MY_THEATRE_URL = "BrowseMyTheatres";
    private Activity _context;

    /**
     * @param screen IActionController screen
     * @param eventType int event type
     */
    public BrowseMyTheatreController(IActionController screen, int eventType) {
        super(screen, eventType);
        // The screen has to be an Activity; otherwise this cast throws ClassCastException when the
        // controller is built.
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
                    // No connection means no request; the network MyError (code 0) reaches the
                    // screen from the background thread.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of BrowseMyTheatreController requestService."));

                }else{

                    try{
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int i, int j, Response param) {
                                // The listener unregisters itself before passing the answer on.
                                unregister();
                                responseService(param);
                            }
                        };
                        // Event id 29 must agree with the raise call below.
                        manager.register(29);

                        RequestBrowseMyTheatre requestBrowseMyTheatre = (RequestBrowseMyTheatre)object;
                        Hashtable<String,String>browseMyTheatreHashTable = new Hashtable<String, String>();

                        // Only one location mode is sent: type 0 sends Latitude and Longitude, 1
                        // sends ZipCode, 2 sends State. Any other type matches no case, so the
                        // service gets just ProfileId and DeviceId.
                        switch (requestBrowseMyTheatre.getRequestType()){

                            case 0 ://by latitude and longitude

                                // Hashtable refuses null values, so a missing coordinate, zip code
                                // or state for the chosen mode throws NullPointerException and
                                // ends in responseService(null).
                                browseMyTheatreHashTable.put("Latitude",requestBrowseMyTheatre.getLatitude());
                                browseMyTheatreHashTable.put("Longitude", requestBrowseMyTheatre.getLongitude());
                                break;

                            case 1 ://by Zipcode

                                browseMyTheatreHashTable.put("ZipCode",requestBrowseMyTheatre.getZipCode());

                                break;
                            case 2 ://by state

                                browseMyTheatreHashTable.put("State",requestBrowseMyTheatre.getState());

                                break;

                        }

                        // Unlike BrowseTheatreController, profile and device ids come from the
                        // request object, not from preferences; concatenation with "" turns the
                        // profile id into text.
                        browseMyTheatreHashTable.put("ProfileId", requestBrowseMyTheatre.getProfileId() + "");
                        browseMyTheatreHashTable.put("DeviceId", requestBrowseMyTheatre.getDeviceId());

                        Request r = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL+BROWSE_MY_THEATRE_URL;
                        r.setUri(url);
                        r.setProperties(browseMyTheatreHashTable);
                        r.setRequestType(0);
                        manager.raise(29, mEventType, r);

                    }catch (Exception e){
                        // null is forwarded to the screen as the data, because responseService
                        // passes on anything that is not a Response.
                        responseService(null);
                    }

                }

            }
        });
        thread.start();
    }

    @Override
    public void responseService(Object object) {
        // A MyError or null passes straight through to the screen; only a Response is parsed.
        if(object instanceof Response){
            try{
                String responseStr = ((Response)object).getResponseText();
                if(!Text.isNull(responseStr)){
                    // A JSON parse failure, or an exception from setScreenData here, is caught and
                    // replaced by a server-side MyError (code 1).
                    ResponseBrowseTheatre responseBrowseTheatre = new ResponseBrowseTheatre().fromJson(responseStr);
                    //setScreenData
                    mScreen.setScreenData(responseBrowseTheatre, mEventType,0L);
                }else{
                    //setScreenData
                    mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                            "Handling the response from server in Browse theatre requestService fn."), mEventType, 0L);
                }
            }catch (Exception e){
                //setScreenData
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in Browse theatre requestService fn."), mEventType, 0L);
            }
        }else{
            //setScreenData
            mScreen.setScreenData(object, mEventType, 0L);
        }

    }
}
