/*
 * Posts a contest details submission as a JSON body and returns the server's raw reply text to the
 * screen. On a new thread, requestService checks connectivity. It stamps the RequestSubmitDetails
 * with the app version, method name, IMEI and device type, serialises it with toJson and raises it
 * through an AndroidEventManager made for that call. responseService forwards the response text
 * unparsed, or passes a MyError straight through.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.submitdetails.RequestSubmitDetails;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

public class SubmitDetailsController extends BaseServiceController {
	private final String SUBMIT_DETAIL_URL = "ContestHandler.ashx";
	private Activity _context;

	public SubmitDetailsController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object requestObject) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((_context))) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of SubmitDetailsController requestService fn."));
				} else {
					try {

						AndroidEventManager eventManager = new AndroidEventManager(
								_context) {
							@Override
							public void handle(int action, int type, Response result) {
								unregister();
								responseService(result);
							}
						};
						eventManager.register(52);
						// The caller's object is changed in place: these setters overwrite any
						// values it already held before toJson reads them.
						RequestSubmitDetails requestSubmitDetails = (RequestSubmitDetails) requestObject;
						requestSubmitDetails
								.setAppVersion(AppConstants.APP_VERSION);
						requestSubmitDetails.setMethod("submitDetails");
						requestSubmitDetails.setuDID(NativeHelper
								.getIMEI(_context));
						requestSubmitDetails
								.setParamsDeviceType(AppConstants.DEVICE_TYPE);
						String req = requestSubmitDetails.toJson();
						Request request = new Request();
						String url = AppConstants.BASE_URL
								+ SUBMIT_DETAIL_URL;

						request.setUri(url);
						// getBytes() encodes with the platform default charset; the body goes out
						// as a payload with request type 1 rather than as a property table.
						request.setPayload(req.getBytes());
						request.setRequestType(1);
						eventManager.raise(52,
								mEventType, request);

					} catch (Exception ex) {
						// Any exception, including a failed cast, reaches the screen as a MyError
						// carrying the exception's own message and code 1.
						responseService(new MyError(ex.getMessage(),
								1,
								"Making the Request to server in SubmitDetailsController requestService fn."));

					}

				}
			}
		}).start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseStr = ((Response) object).getResponseText();
				// No parsing step: the screen receives the reply as a plain String.
				mScreen.setScreenData(responseStr,
						mEventType, 0L);
			} catch (Exception e) {
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM, 1,
								"Handling the response from server in SubmitDetailsController. requestService fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType,
					0L);
		}
	}

}
