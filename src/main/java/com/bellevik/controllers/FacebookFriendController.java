/*
 * Downloads a friend list as XML and passes the parsed list of Person objects, or a MyError, to
 * the owning screen. On a new thread, requestService checks connectivity and then parses the
 * remote document with a SAX parser driven by FacebookFriendListParser. It calls responseService
 * with the collected list. responseService forwards a list unchanged and anything else as it is.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.facebook.Person;
import com.bellevik.parser.FacebookFriendListParser;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class FacebookFriendController extends BaseServiceController {

    /**
     * The screen cast to Activity, used for the connectivity check.
     */
    private Activity _context;
    /**
     * Holds the last list produced by the parser and is written on the worker thread each time a
     * request succeeds.
     */
    ArrayList<Person> _mainListData;

    public FacebookFriendController(IActionController pScreen, int pEventType) {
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
                        // requestStr is appended to FB_FRIEND_LIST_URL as is, with no encoding, so
                        // it must already be valid inside a URL.
                        String requestStr = (String) requestObj;

                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        // the parser matches elements by local name, reported only when namespace aware
                        factory.setNamespaceAware(true);
                        // the friend list comes from a remote source, so external entities are not resolved
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        SAXParser saxParser = factory.newSAXParser();
                        FacebookFriendListParser fbFriendListParser = new FacebookFriendListParser();
                        // parse fetches and reads the whole document before it returns, so the
                        // handler's list is complete when the next line reads it.
                        saxParser.parse(AppConstants.FB_FRIEND_LIST_URL + requestStr, fbFriendListParser);
                        _mainListData = fbFriendListParser.getPersonDataArray();

                        responseService(_mainListData);
                    } catch (Exception e) {
                        // Cast, I/O and parser failures all become a MyError that carries the
                        // exception's own message and code 1.
                        responseService(new MyError(e.getMessage(), 1, "Making the Request to server in FBController requestService fn."));
                    }

                } else {
                    responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
                            "ConnectionAvailable check of AmcBuzzController's requestService fn."));
                }

            }
        });
        expThread.start();
    }

    @Override
    public void responseService(Object object) {
        // On success the screen gets the ArrayList itself. If setScreenData throws, the screen is
        // called again with a server-side MyError.
        if (object instanceof ArrayList<?>) {
            try {
                mScreen.setScreenData(object, mEventType, 0);

            } catch (Exception e) {
                mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
                        "Handling the response from server in AmcBuzzController's requestService fn."), mEventType, 0);
            }
        } else {
            // Network and request errors arrive here as MyError and are passed on unchanged.
            mScreen.setScreenData(object, mEventType, 0);
        }
    }
}
