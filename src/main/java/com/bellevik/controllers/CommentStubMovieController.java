/*
 * Posts a comment for a stub id to the CommentStubMovie service and reports the result to the
 * screen. On a new thread, requestService checks the data connection and registers an
 * AndroidEventManager for event 19. It builds the request from the RequestCommentStubMovie plus
 * the stored profile and account ids, then raises it with mEventType. The handler passes the
 * Response to responseService, which parses it and calls mScreen.setScreenData with a success
 * message or a MyError, always tagged with mEventType.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.commentstubmovie.RequestCommentStubMovie;
import com.bellevik.dto.commentstubmovie.ResponseCommentStubMovie;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.Hashtable;

public class CommentStubMovieController extends BaseServiceController {

	private Activity _context;
	private final String COMMENT_STUB_MOVIE_URL = "CommentStubMovie";

	public CommentStubMovieController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen must itself be an Activity, otherwise the constructor throws
		// ClassCastException.
		_context = (Activity)mScreen;
	}

	@Override
	public void initService() {

	}
	
	@Override
	public void requestService(final Object object) {
		new Thread( new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity)mScreen)) {
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 
							0, "ConnectionAvailable check of CommentStubMovieController requestService."));
					return;
				}

				try {
					AndroidEventManager eventManager = new AndroidEventManager(_context) {
						@Override
						public void handle(int eventType, int requestId,
								Response data) {
							unregister();
							responseService(data);
						}
					};
					eventManager.register(19);

					Hashtable<String, String> profileHashTable = new Hashtable<String, String>();
					RequestCommentStubMovie requestCommentStubMovie = (RequestCommentStubMovie) object;
					// With no stored profile id, the default 0 is sent as the string "0".
					profileHashTable.put("ProfileId", Integer.toString(MySharedPreference.getInt("profile_id", 0, _context)));
					profileHashTable.put("DeviceId", NativeHelper.getDeviceId(_context));
					// A null stub id or comment makes Hashtable throw NullPointerException, which
					// ends in responseService(null) and so a null passed to the screen.
					profileHashTable.put("StubId", requestCommentStubMovie.getStubId());
					profileHashTable.put("Comment", requestCommentStubMovie.getComment());
					profileHashTable.put("AccountId", MySharedPreference.getString("account_id", "", _context));

					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL + COMMENT_STUB_MOVIE_URL;
					request.setUri(url);
					request.setProperties(profileHashTable);
					request.setRequestType(0);
					eventManager.raise(19, mEventType, request);
				} catch (Exception e) {
					responseService(null);
				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		ResponseCommentStubMovie responseCommentStubMovie;
		boolean status;
		String responseStr;
		// Only a server Response is parsed; a MyError from the connection check or null from the
		// catch in requestService fails this test and goes to the screen unchanged.
		if( object instanceof Response){
			try{
				responseStr = ((Response) object).getResponseText();
				responseCommentStubMovie = new ResponseCommentStubMovie();
				// Success depends solely on the boolean that fromJson returns; the parsed object
				// itself is not sent to the screen.
				status = responseCommentStubMovie.fromJson(responseStr);
				if(status)
					mScreen.setScreenData("Comment posted successfully", mEventType, 0L);
				else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_UNSUCCESSFULL, 1, 
							"Handling the response from server in CommentStubMovieController requestService fn."), mEventType, 0L);
			}catch(Exception e){
				// An exception while reading or parsing the text is reported as a server-side
				// problem, distinct from the unsuccessful-result error above.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in CommentStubMovieController requestService fn."), mEventType, 0L);
			}
		}else{
			mScreen.setScreenData(object, mEventType, 0L);
		}	
	}

}
