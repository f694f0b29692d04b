/*
 * Looks up theatres by name through the remote service and sends the parsed result, or an error,
 * to the screen that owns the controller. Work starts on a new thread in requestService, which
 * checks connectivity, builds the request properties and raises the request through an
 * AndroidEventManager whose listener removes itself and forwards the reply to responseService.
 * responseService turns a Response with text into ResponseSearchTheatre, and a MyError or null
 * from the request side goes to the screen as is.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.searchtheatre.RequestSearchTheatre;
import com.bellevik.dto.searchtheatre.ResponseSearchTheatre;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class SearchTheatreController extends BaseServiceController {

	private final String SEARCH_THEATRE_URL="SearchTheatre";
	private Activity _context;

	public SearchTheatreController(IActionController screen, int eventType) {
		super(screen, eventType);
		// The screen must be an Activity for this cast to succeed.
		_context=(Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		new Thread( new Runnable() {
			
			@Override
			public void run() {
				boolean isDataAvailable=NativeHelper.isDataConnectionAvailable((Activity)mScreen);
				if(!isDataAvailable){
					// No request is made without a data connection, and the error reaches the
					// screen through the non-Response branch.
					responseService(new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,0, 
							"ConnectionAvailable check of SearchTheatreController requestService."));
					return;
				}
				try{
					AndroidEventManager eventManager=new AndroidEventManager(_context) {
						
						@Override
						public void handle(int eventCode, int eventType, Response response) {
							// The listener unregisters before forwarding, so it handles one reply
							// per request.
							unregister();
							responseService(response);
						}
					};
					eventManager.register(12);
					
					RequestSearchTheatre request=(RequestSearchTheatre) object;
					Hashtable<String, String> prop = new Hashtable<String, String>();
					// Both the name and the profile id come from the request; a null name makes
					// Hashtable throw, which lands in the catch below.
					prop.put("TheatreName", request.getTheatreName());
					prop.put("ProfileId", request.getProfileId()+"");
					prop.put("DeviceId", NativeHelper.getDeviceId(_context));
					Request oRequest = new Request();
					String serviceUrl = AppConstants.TEST_SERVICES_BASE_URL + SEARCH_THEATRE_URL;
					oRequest.setUri(serviceUrl);
					oRequest.setProperties(prop);
					oRequest.setRequestType(0);
					eventManager.raise(12, mEventType, oRequest);
					
				}catch(Exception e){
					// Any failure while building or raising the request gives the screen null.
					responseService(null);
				}
			}
		}).start();
		
	}

	@Override
	public void responseService(Object response) {
		if(response instanceof Response){
			try{
				String responseStr=((Response) response).getResponseText();
				if(!Text.isNull(responseStr)){
					// fromJson returns the filled object, which is passed to the screen directly.
					ResponseSearchTheatre loginResponse = (new ResponseSearchTheatre()).fromJson(responseStr);
					mScreen.setScreenData(loginResponse, mEventType, 0L);
				}else
					mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 
							1, "Handling the response from server in SearchTheatreController's requestService fn."), mEventType, 0L);
				
			}catch (Exception e) {
				// Parse errors become the same server-side error as an empty reply.
				mScreen.setScreenData(new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 
						1, "Handling the response from server in SearchTheatreController's requestService fn."), mEventType, 0L);
			}
		}else{
			mScreen.setScreenData(response, mEventType, 0L);
		}
		
	}

}
