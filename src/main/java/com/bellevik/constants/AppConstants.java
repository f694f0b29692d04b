/*
 * Holds the app's static configuration and a few values that screens share at run time. All the
 * service addresses are built once, when the class loads, from SERVER, which serverAddress
 * resolves from a system property, then an environment variable, then a local default. The
 * run-time fields (sign-in flag, friends list, applied amount) are plain statics visible to every
 * screen, so a change in one screen is seen by all the others.
 */
package com.bellevik.constants;

import android.os.Build;

import com.bellevik.dto.getstubfriends.Friends;

import java.util.ArrayList;

/**
 * App-wide values: the web service addresses, request constants, user-facing error messages,
 * intent extra keys, the US state lists and a few values the screens share at run time.
 * <p>
 * The server address comes from the system property "bellevik.server", else the environment
 * variable BELLEVIK_SERVER, else http://127.0.0.1:8080/. The addresses are not final so that a
 * test can point them at its own server.
 */
public class AppConstants {

	/**
	 * The web services' address, always ending in "/".
	 */
	private static String SERVER = serverAddress();

	/**
	 * Base of the .ashx handlers (CMSHandler.ashx, AdsHandler.ashx...) and of the relative image
	 * paths the services return; callers append them directly.
	 */
	public static String BASE_URL = SERVER;

	/**
	 * Base of the services (GetShowtimes, BrowseTheatres...); callers append the endpoint name.
	 */
	public static String TEST_SERVICES_BASE_URL = SERVER + "services/";

	// Buzz feeds (RSS/XML)
	public static String AMC_BUZZ_FACEBOOK_URL = SERVER + "buzz/facebook.rss";
	public static String AMC_BUZZ_TWITTER_URL = SERVER + "buzz/twitter.xml";
	public static String AMC_BUZZ_BLOGS_URL = SERVER + "buzz/blogs.rss";
	public static String AMC_BUZZ_YOUTUBE_URL = SERVER + "buzz/youtube.rss";

	// Web pages shown in the in-app browser
	public static String AMC_INFO_BTN_URL = SERVER + "info.html";
	public static String AMC_PRIVACY_POLICY_URL = SERVER + "privacy.html";
	public static String AMC_T_C_URL = SERVER + "terms.html";

	/**
	 * Friend list (XML); the caller appends the query.
	 */
	public static String FB_FRIEND_LIST_URL = SERVER + "facebook/friends?";

	/**
	 * Version of this app as the services compare it.
	 */
	public static final double APP_VERSION = 13.0;

	/**
	 * Device type sent to the services: 2 is Android.
	 */
	public static final int DEVICE_TYPE = 2;

	public static final String C2DM_SENDER_ID = "push-sender@bellevik.com";

	/**
	 * Delay in milliseconds before the home screen opens its notification drawer.
	 */
	public static final long SLIDER_CLOSING_TIME = 3000;

	/**
	 * Written at the start of each new debug log file.
	 */
	public static final String DEVICE_INFORMATION = "Device: " + Build.MANUFACTURER + " " + Build.MODEL
			+ ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + "), app v-"
			+ APP_VERSION + "\n\r";

	// Error messages shown to the user
	public static final String ERROR_MSG_NETWORK_SIDE_PROBLEM = "No network connection is available. Please check your connection and try again.";
	public static final String ERROR_MSG_SERVER_SIDE_PROBLEM = "The server could not complete your request. Please try again later.";
	public static final String ERROR_MSG_UNSUCCESSFULL = "Your request was not successful. Please try again.";

	// Intent extra keys
	public static final String SEARCHED_DATA_ADDRESS = "searched_data_address";
	public static final String SEARCHED_DATA_TITLE = "searched_data_title";
	public static final String CURRENT_LOCATION = "current_location";

	/**
	 * Whether a rewards account is signed in; set at start from the "login" preference and on
	 * sign-in and sign-out.
	 */
	public static boolean IS_LOGIN = false;

	/**
	 * Friends a stub can be sent to, shared with the screen that sends it.
	 */
	public static ArrayList<Friends> FRIENDS_ARRAY_LIST = new ArrayList<Friends>();

	/**
	 * Rewards amount the user chose to apply to a renewal.
	 */
	public static double APPLIED_AMOUNT = 0;

	/**
	 * US states (and the District of Columbia); STATES_ABBRIVATIONS holds their codes at the same
	 * indexes.
	 */
	public static final CharSequence[] STATES_ARR = { "Alabama", "Alaska", "Arizona", "Arkansas",
			"California", "Colorado", "Connecticut", "Delaware", "District of Columbia", "Florida",
			"Georgia", "Hawaii", "Idaho", "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky",
			"Louisiana", "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota",
			"Mississippi", "Missouri", "Montana", "Nebraska", "Nevada", "New Hampshire",
			"New Jersey", "New Mexico", "New York", "North Carolina", "North Dakota", "Ohio",
			"Oklahoma", "Oregon", "Pennsylvania", "Rhode Island", "South Carolina", "South Dakota",
			"Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington", "West Virginia",
			"Wisconsin", "Wyoming" };

	/**
	 * Must stay the same length and order as STATES_ARR; adding a state means inserting into both
	 * arrays at the same index.
	 */
	public static final CharSequence[] STATES_ABBRIVATIONS = { "AL", "AK", "AZ", "AR", "CA", "CO",
			"CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD",
			"MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
			"OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY" };

	private static String serverAddress() {
		// The system property takes precedence over the environment variable, and an empty value
		// counts as unset.
		String server = System.getProperty("bellevik.server");
		if (server == null || server.length() == 0)
			server = System.getenv("BELLEVIK_SERVER");
		if (server == null || server.length() == 0)
			server = "http://127.0.0.1:8080/";
		return server.endsWith("/") ? server : server + "/";
	}
}
