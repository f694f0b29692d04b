/*
 * Posts one answer to a question to the AddAnswer service and reports the outcome to the screen.
 * requestService runs on its own thread and stops early with a network MyError when there is no
 * connection. Otherwise it registers a single-use event listener for id 31 and raises a request
 * whose form fields all come from the caller's RequestAddAnswer. responseService turns non-empty
 * reply text into a ResponseAddAnswer. Empty text or any exception becomes a server-side MyError,
 * and non-Response objects are passed on as they are.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.addanswer.RequestAddAnswer;
import com.bellevik.dto.addanswer.ResponseAddAnswer;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.Hashtable;

public class AddAnswerController extends BaseServiceController {
	private Activity _context;
	private final String ADD_ANSWER_URL = "AddAnswer";

	/**
	 * mScreen must be an Activity, or the cast throws; _context feeds the event manager.
	 */
	public AddAnswerController(IActionController screen, int eventType) {
		super(screen, eventType);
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
				// The connection check comes before registration, so a missing network leaves no
				// listener registered.
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AddAnswerController requestService."));
					return;
				}
				try {
					AndroidEventManager eventManager = new AndroidEventManager(
							_context) {
						@Override
						public void handle(int action, int eventType,
								Response eventData) {
							// The listener removes itself on its first event, so each
							// requestService call handles exactly one reply.
							unregister();
							responseService(eventData);
						}
					};
					// The same id 31 is used for register and raise; changing one without the
					// other would leave the reply unheard.
					eventManager.register(31);

					// A caller passing anything but a RequestAddAnswer gets a ClassCastException,
					// caught below and turned into null for the screen.
					RequestAddAnswer requestAddAnswer=(RequestAddAnswer) object;
					
					Hashtable<String, String> answer_table = new Hashtable<String, String>();
					// ""+ turns each id into text whatever its type, so question 12 is sent as
					// "12". Hashtable rejects null values, so a null device id or answer value
					// throws NullPointerException into the catch.
					answer_table.put("ProfileId", ""+requestAddAnswer.getProfileId());
					answer_table.put("DeviceId", requestAddAnswer.getDeviceId());
					answer_table.put("QuestionId", ""+requestAddAnswer.getQuestionId());
					answer_table.put("AnswerValue", requestAddAnswer.getAnswerValue());
					Request request = new Request();
					String url = AppConstants.TEST_SERVICES_BASE_URL
							+ ADD_ANSWER_URL;
					request.setUri(url);
					request.setProperties(answer_table);
					request.setRequestType(0);
					eventManager.raise(31, mEventType, request);
				} catch (Exception e) {
					// Passing null makes responseService forward null to the screen rather than an
					// error object.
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
				// Empty or absent reply text is treated as a server failure instead of being
				// handed to fromJson.
				if (!Text.isNull(responseStr)) {
					ResponseAddAnswer responseAddAnswer = new ResponseAddAnswer();
					responseAddAnswer = responseAddAnswer.fromJson(responseStr);
					mScreen.setScreenData(responseAddAnswer, mEventType,
							0L);
				} else {
					mScreen.setScreenData(
							new MyError(
									AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
									1,
									"Handling the response from server in AddAnswerController fn."),
							mEventType, 0L);
				}
			} catch (Exception e) {
				// Parsing errors and empty replies produce the same server-side MyError, so the
				// screen cannot tell them apart.
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AddAnswerController fn."),
						mEventType, 0L);
			}
		} else {
			mScreen.setScreenData(object, mEventType, 0L);
		}
	}

}
