/*
 * Submits questionnaire answers for a profile to the EditQuestionnaire endpoint and, when the
 * server replies with any text, marks the questionnaire as filled in shared preferences and
 * ContestActionPreference before passing the parsed reply to the screen. requestService expects a
 * RequestProfileQuestionnaire, runs on a background thread, checks connectivity and raises the
 * request through an event manager whose handler unregisters and forwards the reply to
 * responseService. Empty replies, parse failures and request-side results reach the screen as
 * errors or unchanged.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.dto.profilequestionnaire.RequestProfileQuestionnaire;
import com.bellevik.dto.profilequestionnaire.ResponseProfileQuestionnaire;
import com.bellevik.pref.ContestActionPreference;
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

public class ProfileQuestionnaireController extends BaseServiceController {

	private final String EDIT_QUESTIONNAIRE_URL = "EditQuestionnaire";
	private Activity _context;

	public ProfileQuestionnaireController(IActionController scrn, int event) {
		super(scrn, event);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {

	}

	@Override
	public void requestService(final Object obj) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!NativeHelper.isDataConnectionAvailable((Activity) mScreen))
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM,
							0,
							"ConnectionAvailable check of ProfileQuestionnaireController requestService."));
				else {	
					try {
						AndroidEventManager mAndroidEventManager = new AndroidEventManager(_context) {
							@Override
							public void handle(int action, int event,
									Response res) {
								// Unregistering before forwarding removes the listener once the
								// reply arrives.
								unregister();
								responseService(res);
							}
						};
						/*
						 * Start registering with Android Event Manager
						 */
						mAndroidEventManager
								.register(50);

						// A null argument throws NullPointerException on the getters below and a
						// wrong type throws ClassCastException; both end in responseService(null).
						RequestProfileQuestionnaire mRequestProfileQuestionnaire = (RequestProfileQuestionnaire) obj;

						
						Hashtable<String, String> requesthashTable = new Hashtable<String, String>();
						// The only property is a Content-Type entry, matching the form-style body
						// set below.
						requesthashTable.put("Content-Type",
								"application/x-www-form-urlencoded");

						Request mRequest = new Request();

						// The profile id goes in the query and the answers in the body;
						// Questionnaire is sent empty. For profile 12 with answers a,b the URI
						// ends EditQuestionnaire?Questionnaire=&ProfileId=12 and the body is
						// Answers=a,b.
						String allStubsUrl = AppConstants.TEST_SERVICES_BASE_URL
								+ EDIT_QUESTIONNAIRE_URL
								+ "?Questionnaire=&ProfileId="
								+ mRequestProfileQuestionnaire.getProfileId();

						mRequest.setUri(allStubsUrl);
						mRequest.setPayload(("Answers="+mRequestProfileQuestionnaire.getAnswers()).getBytes());
						mRequest.setProperties(requesthashTable);
						mRequest.setRequestType(1);

						mAndroidEventManager.raise(50,
								mEventType, mRequest);

					} catch (Exception e) {
						// A build failure is reported as null and forwarded to the screen
						// unchanged.
						responseService(null);
					}
				}

			}
		}).start();

	}

	@Override
	public void responseService(Object obj) {
		if (obj instanceof Response) {
			try {
				String response = ((Response) obj).getResponseText();
				if (!Text.isNull(response)) {
					// Both flags are set before parsing, so a reply that then fails to parse
					// leaves them true while the screen receives an error.
					MySharedPreference.putBoolean("profile_questionnire_filled", true, _context);
					ContestActionPreference.setMyMoviesProfileStatus(_context, true);
					ResponseProfileQuestionnaire mResponseProfileQuestionnaire = new ResponseProfileQuestionnaire();
					mResponseProfileQuestionnaire = mResponseProfileQuestionnaire
							.fromJson(response);
					mScreen.setScreenData(mResponseProfileQuestionnaire,
							mEventType, 0);
				} else {
					mScreen.setScreenData(new MyError(
							AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
							1,
							"Handling the response from server in ProfileQuestionnaireController's requestService fn."),
							mEventType, 0);
				}

			} catch (Exception e) {
				// Any exception while saving flags or parsing gives the same server-error MyError
				// as an empty reply.
				mScreen.setScreenData(new MyError(
						AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
						1,
						"Handling the response from server in ProfileQuestionnaireController's requestService fn."),
						mEventType, 0);
			}
		} else {
			// Network errors and the null from a failed build reach the screen as they are.
			mScreen.setScreenData(obj, mEventType, 0);
		}

	}
}
