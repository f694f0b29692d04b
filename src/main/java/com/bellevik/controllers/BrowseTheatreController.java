/*
 * Searches theatres through the BrowseTheatres service by coordinates, zip code or state, and
 * gives the screen the parsed ResponseBrowseTheatre or an error. requestService works on a new
 * thread: it checks connectivity, registers an event listener, fills a property table with the
 * stored profile id, the device id and the location fields for the request's type, then raises the
 * event. The listener's handle unregisters and calls responseService, which parses the reply or
 * substitutes a MyError and calls mScreen.setScreenData with 0L.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.browseTheatre.RequestBrowseTheatre;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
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

public class BrowseTheatreController extends BaseServiceController {

    private final String BROWSETHEATRE_URL = "BrowseTheatres";
    private Activity _context;

    /**
     * @param screen screen
     * @param eventType eventType
     */
    public BrowseTheatreController(IActionController screen, int eventType) {
        super(screen, eventType);
        // Requires the screen to be an Activity; any other type throws ClassCastException here.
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
                    // With no connection the request is dropped and the network MyError (code 0)
                    // goes to the screen from the worker thread.
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of BrowseTheatreController requestService."));

                }else{

                    try{
                        AndroidEventManager manager = new AndroidEventManager(_context) {
                            @Override
                            public void handle(int i, int j, Response param) {
                                // The listener removes itself before forwarding the answer.
                                unregister();
                                responseService(param);
                            }
                        };
                        // Event id 13 is used again in raise below and the two must match.
                        manager.register(13);

                        // Passing anything other than a RequestBrowseTheatre throws
                        // ClassCastException, which the catch reports as null.
                        RequestBrowseTheatre requestBrowseTheatre = (RequestBrowseTheatre)object;
                        Hashtable<String,String>browseTheatreHashTable = new Hashtable<String, String>();

                        // Profile id is read from shared preferences with 0 as the default, e.g. a
                        // stored 5 is sent as "5".
                        browseTheatreHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
                        browseTheatreHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));

                        // Type 0 adds Latitude and Longitude, 1 adds ZipCode, 2 adds the state id
                        // under the key "State"; an unlisted type adds no location at all.
                        switch (requestBrowseTheatre.getRequestType()){

                            case 0 ://by latitude and longitude

                                // Hashtable.put throws NullPointerException on a null value, so an
                                // unset field for the chosen mode ends in responseService(null).
                                browseTheatreHashTable.put("Latitude",requestBrowseTheatre.getLatitude());
                                browseTheatreHashTable.put("Longitude", requestBrowseTheatre.getLongitude());
                                break;

                            case 1 ://by Zipcode

                                browseTheatreHashTable.put("ZipCode",requestBrowseTheatre.getZipCode());

                                break;
                            case 2 ://by state

                                browseTheatreHashTable.put("State",requestBrowseTheatre.getStateId());

                                break;

                        }

                        Request r = new Request();
                        String url = AppConstants.TEST_SERVICES_BASE_URL+BROWSETHEATRE_URL;
                        r.setUri(url);
                        r.setProperties(browseTheatreHashTable);
                        r.setRequestType(0);
                        manager.raise(13, mEventType, r);

                    }catch (Exception e){
                        // null is not a Response, so it reaches the screen unchanged as the data.
                        responseService(null);
                    }

                }

            }
        });
        thread.start();
    }

    @Override
    public void responseService(Object object) {
        if(object instanceof Response){
            try{
                String responseStr = ((Response)object).getResponseText();
                if(!Text.isNull(responseStr)){
                    // A bad JSON body or an exception from setScreenData within this try is caught
                    // and turned into a server-side MyError (code 1).
                    ResponseBrowseTheatre responseBrowseTheatre = new ResponseBrowseTheatre().fromJson(responseStr);
                    //setScreenData
                    mScreen.setScreenData(responseBrowseTheatre, mEventType, 0L);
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
