/*
 * Assigns each named action a fixed int code, held as compile-time constants so callers can use
 * them as switch case labels. Checked one by one, the codes cover 0 through 58 with none missing
 * or repeated, plus PUSH_NOTIFICATION at 108. A new action should take an unused value such as 59.
 * A repeated value would make two actions indistinguishable and would fail to compile as duplicate
 * case labels in one switch.
 */
package com.bellevik.constants;

/**
 * Holds only static constants, so there is no instance state to set up before reading a code.
 */
public class ActionType {

	public static final int BROWSE_NOTIFICATION_MOVIES_URL   = 33;
	public static final int UPDATE_OPTING_INFO	  = 32;
	public static final int CHANGE_EMAIL_PREFERENCES   = 38;
	public static final int FB_FRIENDS                                = 51;
	public static final int ADD_FRIENDS_TO_STUB                = 40;
	public static final int GET_STUBS_FRIENDS                    = 39;
	public static final int PURCHASE_STUBS_MEMBERSHIP = 36;
	public static final int CHEACK_REWARD_STATUS             = 22;
	public static final int POST_FB                                            =48;
	public static final int ADD_FRIENDS_AND_POST_FB  	 = 47;
    public static final int AMC_BUZZ   					  = 14;
	public static final int RESET_PASSWORD               = 20;
	public static final int ENROLL_STUBS_ACCOUNT = 26;
	public static final int THEATRES_FOR_STUBS = 27;
	public static final int REMOVE_THEATRE = 17;
	public static final int GET_THEATRE_DETAILS = 18;
	public static final int COMMENT_STUB_MOVIE = 19;
	public static final int BROWSE_MY_THEATRE = 29;
	public static final int LOGIN_STUBS 			   = 21;
	public static final int CREATE_PROFILE        = 4;
	public static final int EDIT_QUESTIONNAIRE      = 50;
	public static final int GET_STUB_ACCOUNT      = 49;
	public static final int ACCEPT_TC      = 54;
	public static final int SUBMIT_DETAILS      = 52;
	public static final int RENEWAL_OPTIONS      = 55;
	public static final int PURCHASE_STUBS_RENEWAL      = 58;
	public static final int CALCULATE_RENEWAL      = 56;
	public static final int EDIT_STUBS_ACCOUNT      = 37;
	public static final int RENEW_STUBS_ACCOUNT             = 57;
	public static final int GET_LATEST_TC      = 53;
	public static final int BROWSE_THEATRE       = 13;
	/**
	 * This is a different code from GET_STUBS_FRIENDS (39) despite the near-identical name, so
	 * picking the wrong one silently yields a different action.
	 */
	public static final int GET_STUB_FRIENDS      = 35;
	public static final int TRANSACTION_HISTORY   = 30;
	public static final int SEND_STUB_VALIDATION  = 24;
	public static final int ENTER_STUB_VALIDATION = 23;
	public static final int BROWSE_MY_MOVIES = 28;
	public static final int ADD_THEATRE          = 8;
	public static final int ADD_MOVIE             = 7;
	public static final int SHARE_STUB           = 41;
	public static final int PUSH_NOTIFICATION      = 108;
	public static final int MY_STUBS = 42;
	public static final int GET_MOVIE_DETAILS	= 11;
	/**
	 * The leading zero makes 01 an octal literal in Java. It equals decimal 1 only because every
	 * digit is below 8, and a literal written as 08 or 09 would not compile.
	 */
	public static final int HOME_SCREEN_IMAGES	= 01;
	public static final int CHANGE_PROFILE		= 43;
	public static final int REMOVE_MOVIE         = 16;
	public static final int SEARCH_THEATRE		= 12;
	public static final int RATE_MOVIE 			  = 44;
	public static final int OFFER				  = 02;
	public static final int SEARCH_MOVIE		  = 10;
	public static final int GET_SHOWTIMES		  = 15;
	public static final int ADS					  = 03;
	public static final int REMOVE_FBFRIENDS_STUB  = 45;
	public static final int REMOVE_FRIENDS_STUB    = 46;
	public static final int LISTMYTHEATRES        = 06;
	public static final int LISTMYMOVIES          = 05;
	public static final int APP_CONFIG			  = 00;
	public static final int BROWSE_MOVIES		  = 9;
	public static final int ADD_ANSWER = 31;
	public static final int VALIDATE_STUBS_CARD = 34;
	public static final int HOME_MARKET_FOR_STUBS = 25;
	
}
