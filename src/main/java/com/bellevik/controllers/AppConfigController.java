/*
 * Sends the app configuration request with the versions the app last saved and applies whatever
 * the server reports as changed. requestService runs on a background thread, checks connectivity,
 * and reads stored versions and screen size from MySharedPreference. It then raises a JSON
 * appConfig request through an AndroidEventManager that unregisters and forwards the reply to
 * responseService. responseService parses the reply and, section by section, rewrites the stored
 * home banners, app rating settings, pre-home image and movie premier contest, saving each new
 * version so the next request sends it. The parsed response or an error is then handed to the
 * screen with this controller's event type.
 */
package com.bellevik.controllers;

import android.app.Activity;

import com.bellevik.constants.AppConstants;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.Action;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.dto.appconfig.ContestSetting;
import com.bellevik.dto.appconfig.HomeScreenData;
import com.bellevik.dto.appconfig.RequestAppConfig;
import com.bellevik.dto.appconfig.ResponseAppConfig;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.AdminImageLoader;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.EventHandler.AndroidEventManager;
import com.beldabex.framework.controller.BaseServiceController;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.model.Request;
import com.beldabex.framework.model.Response;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

public class AppConfigController extends BaseServiceController {

	private final String APP_CONFIG_URL = "CMSHandler.ashx";
	/**
	 * The screen is cast to Activity once in the constructor and used for preferences, storage,
	 * the event manager and contest action preferences.
	 */
	private Activity _context;

	public AppConfigController(IActionController screen, int eventType) {
		super(screen, eventType);
		_context = (Activity) mScreen;
	}

	@Override
	public void initService() {
	}

	@Override
	public void requestService(final Object object) {
		Thread appConfigThread = new Thread(new Runnable() {
			public void run() {
				if (!NativeHelper
						.isDataConnectionAvailable((Activity) mScreen)) {
					responseService(new MyError(
							AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, 0,
							"ConnectionAvailable check of AppConfigController's requestService fn."));

					return;
				}
				try {
					final AndroidEventManager mManager = new AndroidEventManager(
							_context) {
						public void handle(int actionId, int eventType,
								Response msg) {
							unregister();
							responseService(msg);
						}
					};
					// The manager is registered on id 0, the same id raise uses below; the handler
					// unregisters before forwarding, so it acts on one reply.
					mManager.register(0);

					String requestString;
					RequestAppConfig preHome = new RequestAppConfig();
					
					preHome.setAppVersion(AppConstants.APP_VERSION);
					// Each version defaults to 0 when it was never saved, so a first launch sends
					// 0 for every section.
					preHome.setHomeVersion(MySharedPreference.getFloat(
							"home_version", 0, _context));
					
					preHome.setHomePriorityVersion(MySharedPreference.getFloat(
							"home_priority_version", 0, _context));
					
					preHome.setAppRatingVersion(MySharedPreference.getFloat("app_rating_version", 0, _context));
					
					preHome.setMoviePremierVersion(MySharedPreference.getFloat("movie_premier_version",0, _context));
					
					preHome.setParamsVersion(MySharedPreference.getFloat("update_version", 0, _context));
					
					preHome.setMethod("appConfig");
					
					preHome.setResolutionHeight(MySharedPreference.getInt(
							"height", 800, _context));
					
					preHome.setResolutionWidth(MySharedPreference.getInt("width",
							480, _context));
					
					preHome.setDeviceType(AppConstants.DEVICE_TYPE);
					
					preHome.setuDID(NativeHelper.getIMEI(_context));
					
					preHome.setMoviePremierVersion(0);
					
					requestString = preHome.toJson();
					Request mRequest = new Request();
					String preHomeScreenUrl = AppConstants.BASE_URL
							+ APP_CONFIG_URL;
					mRequest.setUri(preHomeScreenUrl);
					mRequest.setPayload(requestString.getBytes());
					mRequest.setRequestType(1);
					mManager.raise(0,
							mEventType, mRequest);
				} catch (Exception ex) {
					// Failures while building or raising the request are reported with the
					// exception's message rather than a fixed text.
					responseService(new MyError(ex.getMessage(),
							1,
							"Making the Request to server in AppConfigController's requestService fn."));
				}
			}
		});
		appConfigThread.start();
	}

	@Override
	public void responseService(Object object) {
		if (object instanceof Response) {
			try {
				String responseJson;
				ResponseAppConfig mResponse = null;
				responseJson = ((Response) object).getResponseText();
				mResponse = new ResponseAppConfig().fromJson(responseJson);
				StoreFactory mStoreFactory = new StoreFactory(_context);
				com.bellevik.dto.appconfig.Response response = mResponse
						.getResponse();
				if (response != null) {
					// A full home update replaces all stored banners; otherwise a priority-only
					// update edits the stored banners. Only one of the two runs for each reply.
					if (response.isHomeUpdated()) {
						
						// Deleting first means banners missing from the new list do not survive.
						mStoreFactory.deleteAllHomeScreen();
						HomeScreenData homeScreenData = response
								.getHomescreendata();

						ArrayList<BannerData> mBannerDataArray = homeScreenData
								.getBannerDataList();
						for (int i = 0; i < mBannerDataArray.size(); i++) {
							BannerData mBannerDataObj = mBannerDataArray.get(i);
							mStoreFactory.storeHomeScreen(mBannerDataObj);
						}
						// Saving the version here makes the next request send it instead of the
						// older one.
						MySharedPreference.putFloat("home_version",
								(float) response.getHomeScreenVersion(), _context);
						MySharedPreference.putBoolean("home_version_update",
								response.isHomeUpdated(), _context);
					} else {
						if (response.isHomePriorityUpdated()) {
							HomeScreenData homeScreenData = response
									.getHomescreendata();
							ArrayList<BannerData> mBannerDataArray = homeScreenData
									.getBannerDataList();
							for (int i = 0; i < mBannerDataArray.size(); i++) {
								BannerData mBannerDataObj = mBannerDataArray
										.get(i);
								// Banners are updated one by one; nothing is deleted first in this
								// branch.
								mStoreFactory.updateBannerData(mBannerDataObj);
							}
							MySharedPreference
									.putFloat("home_priority_version",
											(float) response.getHomeScreenPriorityVersion(),
											_context);
							MySharedPreference.putBoolean(
									"home_priority_version_update",
									response.isHomePriorityUpdated(), _context);
						}
					}
					if(response.isAppRatingUpdated())
					{
						MySharedPreference.putFloat("app_rating_version", (float) response.getAppRatingVersion(), _context);
						MySharedPreference.putBoolean("app_rating_update", response.isAppRatingUpdated(), _context);
						MySharedPreference.putInt("app_rating_max_count", response.getResponse().getMaxCount(), _context);
						MySharedPreference.putInt("app_rating_period_in_days", response.getResponse().getRatingPeriodInDays(), _context);
						MySharedPreference.putBoolean("app_rating_srvice_enable", response.getResponse().isEnabled(), _context);
						// one day in milliseconds, as long to avoid int overflow
						MySharedPreference.putLong("app_rating_last_agreed_time", System.currentTimeMillis()+response.getResponse().getRatingPeriodInDays()*86400000L, _context);						
					}
					// The stored float and the server's double both pass through roundOff2place
					// before comparing. Without that step, a float such as 1.1f widens to
					// 1.100000023841858 and would never equal the double 1.1, so the pre-home
					// image would be replaced on every reply.
					double old = MySharedPreference.getFloat(
							"update_version", 0, _context);
					old = NativeHelper.roundOff2place(old);
					double newval = response
							.getUpdatedVersion();
					newval = NativeHelper.roundOff2place(newval);

					if (old != newval) {
						// Only one pre-home entry is kept: all are deleted before the new one is
						// stored with its version.
						mStoreFactory.deleteAllAppConfigPreHome();
						mStoreFactory.storeAppConfigPreHome(
								response.getUpdatedVersion(),
								response.getPreHomeScreen().getImage());
						MySharedPreference.putFloat("update_version",
								(float) response.getUpdatedVersion(), _context);
					}
					
					if(response.isMoviePremierUpdate())
					{
						ContestSetting mContestSetting = response.getContestSetting();
						// A contest id different from the saved one (0 when none was saved) marks
						// a new contest, so its action preferences and display counter start over.
						if(mContestSetting.getContestID() != MySharedPreference.getInt("movie_premier_id", 0, _context))
						{
							ContestActionPreference.clearAllActionPreferences(_context);
							MySharedPreference.putInt("movie_premier_display_count", 0,_context);
						}
						
						MySharedPreference.putInt("movie_premier_id", mContestSetting.getContestID(), _context);
						MySharedPreference.putBoolean("is_movie_premier_update", response.isMoviePremierUpdate(), _context);
						MySharedPreference.putFloat("movie_premier_version", (float)response.getMoviePremierVersion(), _context);
						ArrayList<Action> actionList = mContestSetting.getActions();
						// saveActionToPref clears all action preferences again before writing, so
						// actions from the previous reply never carry over.
						saveActionToPref(actionList);
						
						// The contest and page tables are emptied before adding, so they hold only
						// this reply's contest and its entry, thank-you and home pages.
						mStoreFactory.deleteAllContests();
						mStoreFactory.addContest(mContestSetting);
						mStoreFactory.deleteAllContestPage();
						mStoreFactory.addContestPage(mContestSetting.getEntryPage());
						mStoreFactory.addContestPage(mContestSetting.getThankYouPage());
						mStoreFactory.addContestPage(mContestSetting.getHomePage());

						// The image paths are appended to BASE_URL, and both downloads finish
						// inside this method before the screen is told.
						byte[] ticketImage = AdminImageLoader.makeRequest(AppConstants.BASE_URL+mContestSetting.getTicketImageURL());
						mStoreFactory.setContestTicketImage(mContestSetting.getContestID(), ticketImage);
						byte[] movieImage = AdminImageLoader.makeRequest(AppConstants.BASE_URL+mContestSetting.getMovieImageURL());
						mStoreFactory.setContestMovieImage(mContestSetting.getContestID(), movieImage);
					}
				}
				mScreen.setScreenData(mResponse, mEventType, 0);
			} catch (Exception ex) {
				// Any failure in parsing or storing becomes a server-side error; deletions and
				// preference writes made before the failure are not undone.
				mScreen.setScreenData(
						new MyError(
								AppConstants.ERROR_MSG_SERVER_SIDE_PROBLEM,
								1,
								"Handling the response from server in AppConfigController's requestService fn."),
						mEventType, 0);
			}
		} else {
			// Errors from requestService and any other non-Response object go to the screen
			// unchanged.
			mScreen.setScreenData(object, mEventType, 0);
		}
	}
	/**
	 * Rewrites the contest action preferences from the server's action list. Everything is
	 * cleared, then each known action id from 0 to 6 sets its flag and value, and ids 0, 1 and 6
	 * also record a status taken from the user's current settings. Unknown ids are skipped, and a
	 * repeated id overwrites the earlier value.
	 */
	private void saveActionToPref(ArrayList<Action> actions)
	{
		ContestActionPreference.clearAllActionPreferences(_context);
		for (Action action : actions) {
			switch (action.getId()) {
			case 0:
				ContestActionPreference.setSMS(_context, true);
				ContestActionPreference.setSMSValue(_context,
						action.getValue());
				// The SMS status mirrors whether mobile offers are enabled in
				// ApplicationPreferences at the time of saving.
				ContestActionPreference
						.setSMSStatus(
								_context,
								ApplicationPreferences
										.isMobileOfferEnabled(_context));
				break;

			case 1:
				ContestActionPreference.setEmail(_context, true);
				ContestActionPreference.setEmailValue(_context,
						action.getValue());
				// The email status likewise mirrors the email offer setting at the time of saving.
				ContestActionPreference
						.setEmailStatus(
								_context,
								ApplicationPreferences
										.isEmailOfferEnabled(_context));
				break;

			case 2:
				ContestActionPreference.setFandango(_context, true);
				ContestActionPreference.setFandangoValue(_context,
						action.getValue());
				break;

			case 3:
				ContestActionPreference.setMyMovies(_context, true);
				ContestActionPreference.setMyMoviesValue(_context,
						action.getValue());

				break;
			case 4:
				ContestActionPreference.setTrailer(_context, true);
				ContestActionPreference.setTrailerValue(_context,
						action.getValue());
				break;
			case 5:
				ContestActionPreference.setMyTheatre(_context, true);
				ContestActionPreference.setMyTheatreValue(_context,
						action.getValue());
				break;
			case 6:
				ContestActionPreference.setMyMoviesProfile(_context, true);
				ContestActionPreference.setMyMoviesProfileValue(_context,
						action.getValue());
				// The profile status is true only if the questionnaire flag was saved as true; it
				// defaults to false.
				ContestActionPreference
						.setMyMoviesProfileStatus(
								_context,
								MySharedPreference
										.getBoolean(
												"profile_questionnire_filled",
												false, _context));
				break;
			default:
				break;
			}
		}

	}
}
