/*
 * Int codes that tag each kind of request or event, kept as static constants so callers can
 * compare or switch on one shared number instead of a literal. Most run from 0 to 58 in the order
 * they are listed, and a few sit apart at 108, 562 and 1001. Every value differs from every other,
 * so no two names share a code.
 */
package com.bellevik.constants;

public class EventType {
	public static final int APP_CONFIG = 0; 
	public static final int HOME_SCREEN_IMAGES = 1;
	public static final int OFFER = 2;
	public static final int ADS = 3;
	public static final int CREATE_PROFILE = 4;
	public static final int LISTMYMOVIES = 5;
	public static final int LISTMYTHEATRES = 6;
	public static final int ADD_MOVIE = 7; 
	public static final int ADD_THEATRE = 8;
	public static final int BROWSE_MOVIES = 9;
	public static final int SEARCH_MOVIE = 10; 
	public static final int GET_MOVIE_DETAIL = 11; 
	public static final int SEARCH_THEATRE = 12;
	public static final int BROWSE_THEATRE = 13; 
	public static final int AMC_BUZZ = 14; 
	public static final int GET_SHOWTIMES = 15; 
	public static final int REMOVE_MOVIE = 16; 
	public static final int REMOVE_THEATRE = 17; 
	public static final int GET_THEATRE_DETAILS = 18; 
	public static final int COMMENT_STUB_MOVIE = 19; 
	public static final int RESET_PASSWORD = 20;
	public static final int LOGIN_STUBS = 21;
	public static final int CHEACK_REWARD_STATUS = 22;
	public static final int ENTER_STUB_VALIDATION = 23; 
	public static final int SEND_STUB_VALIDATION = 24;
	public static final int HOME_MARKET_FOR_STUBS = 25; 
	public static final int ENROLL_STUBS_ACCOUNT = 26;
	public static final int THEATRES_FOR_STUBS = 27; 
	
	public static final int BROWSE_MY_MOVIES = 28; 
	public static final int BROWSE_MY_THEATRE = 29; 
	public static final int TRANSACTION_HISTORY = 30; 
	public static final int ADD_ANSWER = 31; 
	public static final int UPDATE_OPTING_INFO = 32; 
	public static final int BROWSE_NOTIFICATION_MOVIES_URL = 33; 
	
	public static final int VALIDATE_STUBS_CARD = 34;
	public static final int GET_STUB_FRIENDS = 35;
	public static final int PURCHASE_STUBS_MEMBERSHIP = 36;
	public static final int EDIT_STUBS_ACCOUNT = 37;
	public static final int CHANGE_EMAIL_PREFERENCES = 38;
	/**
	 * 39 is a separate code from GET_STUB_FRIENDS (35) despite the near-identical name, so a
	 * switch case that handles one does not handle the other.
	 */
	public static final int GET_STUBS_FRIENDS = 39;
	public static final int ADD_FRIENDS_TO_STUB = 40;
	public static final int SHARE_STUB = 41; 
	public static final int MY_STUBS = 42; 
	public static final int CHANGE_PROFILE = 43; 
	public static final int RATE_MOVIE = 44;
	public static final int REMOVE_FBFRIENDS_STUB = 45;
	public static final int REMOVE_FRIENDS_STUB = 46; 
	public static final int ADD_FRIENDS_AND_POST_FB = 47;
	public static final int POST_FB = 48;
	public static final int GET_STUB_ACCOUNT = 49;
	public static final int EDIT_QUESTIONNAIRE = 50;

	public static final int FB_FRIENDS = 51;
	public static final int SUBMIT_DETAILS = 52;
	public static final int GET_LATEST_TC = 53;
	public static final int ACCEPT_TC = 54;
	public static final int RENEWAL_OPTIONS = 55;
	public static final int CALCULATE_RENEWAL = 56;
	/**
	 * 562 is listed right after CALCULATE_RENEWAL (56) but falls outside the 0 to 58 run, so it
	 * cannot clash with RENEW_STUBS_ACCOUNT (57) or any other code; a new code taken as the next
	 * number after 58 also stays clear of it.
	 */
	public static final int CALCULATE_RENEWAL2 = 562;
	public static final int RENEW_STUBS_ACCOUNT = 57;
	public static final int PURCHASE_STUBS_RENEWAL = 58;
	
	public static final int PUSH_NOTIFICATION = 108;
	
	public static final int IMAGE_FETCH =1001;
}
