/*
 * Fetches an image on a background thread and gives the screen a Bitmap built from the returned
 * bytes, or a MyError. requestService checks connectivity and starts an ImageConnection for the
 * String in data, passing this controller along. responseService accepts a byte array and decodes
 * it with ImageUtils, and it treats any other input as a server-side error.
 */
package com.bellevik.controllers;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bellevik.constants.AppConstants;
import com.bellevik.utils.ImageConnection;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.ui.utils.ImageUtils;

public class OfferImageController extends BaseServiceController {

	
	private Activity _context;
	public OfferImageController(IActionController screen, int eventTypeId) {
		super(screen, eventTypeId);
		_context =(Activity)mScreen;
	}

	@Override
	public void initService() {
		
	}

	@Override
	public void requestService(Object data) {
		
		/**
		 * thread for making request to the server
		 */
		Thread getCrawlImageThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The network MyError sent from here is not a byte array, so responseService
				// passes the screen its own server-side error.
				if (!NativeHelper.isDataConnectionAvailable(_context)) {
					MyError error = new MyError(AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of OfferImageController's requestService fn.");
					responseService(error);
				}
				else{
					try {
						// data must be a String, or the cast throws into the catch; with null data
						// no request is made and nothing is sent to the screen.
						if (data!=null) {
							ImageConnection imageconn = new ImageConnection(OfferImageController.this, (String)data);
							imageconn.makeRequest();
						}
						
					} catch (Exception e) {
						MyError error = new MyError(e.getMessage(), 1,
								"Making the Request to server in OfferImageController's requestService fn.");
						responseService(error);
					}
				}
			}
		});
		getCrawlImageThread.start();
		
	}

	@Override
	public void responseService(Object data) {
		
		// Only byte arrays are decoded; a decoding failure and any other input both give the same
		// server-side MyError.
		if (data instanceof byte[]) {
			try {
				byte[] bArray = (byte[])data;
				Bitmap b = ImageUtils.cerateImage(bArray);
				mScreen.setScreenData(b, mEventType, 0);
			}catch (Exception e) {
				MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
						"Handling the response from server in OfferImageController's requestService fn.");
				mScreen.setScreenData(error, mEventType, 0);
			}
		}
		else {
			MyError error = new MyError(AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
					"Handling the response from server in OfferImageController's requestService fn.");
			mScreen.setScreenData(error, mEventType, 0);
		}
	}

}
