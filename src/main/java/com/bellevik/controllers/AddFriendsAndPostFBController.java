/*
 * Tags friends on a stub with a comment through the AddFriendsAndPostFB service and passes the
 * result to the screen. requestService does the work on a background thread. It checks the
 * connection, registers a self-removing listener for id 47, and builds a form that mixes caller
 * values (stub, friends, comment) with stored profile, device and account values. It then raises
 * the request. responseService parses non-empty reply text into a ResponseAddFriendsAndPostFB,
 * maps empty text or exceptions to a server-side MyError, and forwards any other object unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.addfriendsandpostfb.RequestAddFriendsAndPostFB;
import com.bellevik.dto.addfriendsandpostfb.ResponseAddFriendsAndPostFB;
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

public class AddFriendsAndPostFBController extends BaseServiceController{
	private Activity _context;
	private final String ADD_FRIENDS_AND_POST_FB_URL = "AddFriendsAndPostFB";
	/**
	 * The screen must be an Activity because mScreen is cast to one here.
	 */
	public AddFriendsAndPostFBController(IActionController screen,
			int eventType_customizedcontest) {
		super(screen, eventType_customizedcontest);
		_context = (Activity) mScreen;
	}
	@Override
	public void initService() {
		
	}
	@Override
	public void requestService(final Object object) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A missing connection short-circuits the thread with a network MyError before any
				// listener is registered.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddFriendsAndPostFBController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// Unregistering before responseService keeps this listener to a single
							// reply.
							unregister();
							responseService(eventData);
						}
					};
					// register and raise both use 47 and must stay paired.
					eventManager.register(47);

					RequestAddFriendsAndPostFB requestAddFriendsAndPostFB=(RequestAddFriendsAndPostFB) object;
					
					Hashtable<String, String> addFriendAndPostFBHashTable = new Hashtable<String, String>();
					// Hashtable.put throws NullPointerException on a null value. A request with no
					// stub id, friends or comment therefore ends in the catch, and the screen
					// receives null.
					addFriendAndPostFBHashTable.put("StubId", requestAddFriendsAndPostFB.getStubId());
					addFriendAndPostFBHashTable.put("Friends",requestAddFriendsAndPostFB.getFriends());
					addFriendAndPostFBHashTable.put("Comment", requestAddFriendsAndPostFB.getComment());
					// Profile, device and account are not taken from the request. They reflect
					// whatever the app last stored under "profile_id" and "account_id", so those
					// preferences must be set before this call.
					addFriendAndPostFBHashTable.put("ProfileId", ""+MySharedPreference.getInt("profile_id", 0, _context));
					addFriendAndPostFBHashTable.put("DeviceId",NativeHelper.getDeviceId(_context));
					addFriendAndPostFBHashTable.put("AccountId", MySharedPreference.getString("account_id","", _context));
					

					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL
							+ ADD_FRIENDS_AND_POST_FB_URL;
					request.setUri(url);
					request.setProperties(addFriendAndPostFBHashTable);
					request.setRequestType(0);
					eventManager.raise(47, mEventType, request);
				} catch (Exception e) {
					// Any failure while building or raising the request reaches the screen as null
					// through the else branch of responseService.
					responseService(null);
				}

			}
		}).start();
	}
	
	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseStr = ((Response) object).getResponseText();
				// Blank reply text skips parsing and is reported as a server-side problem.
				if(!Text.isNull(responseStr)){
					ResponseAddFriendsAndPostFB responseAddFriendsAndPostFB=new ResponseAddFriendsAndPostFB();
					responseAddFriendsAndPostFB = responseAddFriendsAndPostFB.fromJson(responseStr);
					mScreen.setScreenData(responseAddFriendsAndPostFB,mEventType,0L);
				}
				else {
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,"Handling the response from server in AddFriendsAndPostFBController requestService fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				// Exceptions from parsing produce the same MyError as blank text.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,"Handling the response from server in AddFriendsAndPostFBController requestService fn."),
						mEventType, 0L);
			}
		} else {
			// Covers the network MyError and the null from the catch above.
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}
}
