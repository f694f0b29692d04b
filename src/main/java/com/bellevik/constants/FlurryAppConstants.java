/*
 * Fixed text labels for user actions, screens and details, grouped under section comments by area
 * of the app. Most values are event names ending in words such as Clicked, Module or Successfully.
 * Others, such as Latitude, Page Size or Theatre Id, are short labels that read as names for
 * values that go with an event. Only the string values reach any consumer, so the constant name is
 * just a handle. Several values are worded differently from their names, and editing a value's
 * text, including its case, spacing or punctuation, produces a different label.
 */
package com.bellevik.constants;

/**
 * The class holds only public static final String fields set from literals and has no state or
 * methods, so every field is a compile-time constant that the compiler inlines into callers in
 * other classes; a changed value takes effect there only once those callers are compiled again.
 */
public class FlurryAppConstants {

	// Event Name
	public static final String SPLASH_SCREEN_START = "Android AMC Application Start";
	public static final String PRE_HOME_SCREEN = "Pre Home Screen Start";

	public static final String HEADER_AMC_LOGO_CLICKED = "Header Home AMC Button Clicked";
	public static final String HEADER_SEARCH_BUTTON_CLICKED = "Header Search Button Clicked";
	public static final String HEADER_INFO_BUTTON_CLICKED = "Header Info Button Clicked";
	public static final String HEADER_LOGOUT_BUTTON_CLICKED = "Header Logout Button Clicked";

	// Home Screen
	public static final String HOME_SCREEN_MODULE = "Home Screen Module";
	public static final String HOME_SCREEN_MOVIE_DETAIL = "Home Screen Movie Detail";
	public static final String HOME_SCREEN_GALARY_MOVIE_DETAIL = "Home Screen Galary Movie Detail";
	public static final String HOME_SCREEN_NOTIFICATION_STATE = "Home Screen Notification State";
	/**
	 * Despite its name, the value starts with Home Screen and says nothing about a movie listing,
	 * so by its text it belongs with the home screen labels around it.
	 */
	public static final String THEATRE_DETAIL_AND_MOVIE_LISTING = "Home Screen Theatre Detail";
	public static final String HOME_SCREEN_MY_MOVIES ="Home Screen My Movies";
	public static final String HOME_SCREEN_MY_THEATRES ="Home Screen My Theatres";
	
	public static final String HOME_SCREEN_AMC_MOBILE = "Home Screen AMC Mobile";
	public static final String HOME_SCREEN_AMC_STUBS = "Home Screen AMC Stubs";
	/**
	 * This value differs from HOME_SCREEN_AMC_STUBS above only by the trailing word Rewards, so a
	 * prefix match on the shorter text would also catch this one.
	 */
	public static final String HOME_SCREEN_AMC_STUBS_REWARDS = "Home Screen AMC Stubs Rewards";

	// ADS
	public static final String ADS_IMAGE_MODULE = "ADS Image Module";
	public static final String AD_REDIRECTION_MODULE = "Ad Redirection Module";
	/**
	 * AD_IMAGE_URL and OFFER_IMAGE_URL further down are distinct strings, so ad and offer image
	 * addresses stay apart in any data keyed by these values.
	 */
	public static final String AD_IMAGE_URL = "Ad Image Url";
	public static final String AD_IMAGE_CLICKED = "Ad Image Clicked";
	
	// Offers
	public static final String OFFERS_MODULE = "Offers Module";
	public static final String OFFER_NOTIFICATION = "Offer Notification";
	public static final String OFFER_REDIRECTION_MODULE = "Offer Redirection Module";
	public static final String OFFERS_SIGN_UP_NOW_BUTTON_CLICKED = "Offers Sign Up Button Clicked";
	public static final String OFFERS_LEARN_MORE_BUTTON_CLICKED = "Offers Learn More Button Clicked";
	
	
	/**
	 * This group has no heading of its own and mixes Stubs sign-up, login, password, friend and
	 * rating events; its values start with AMC Stubs, Stub or neither, so the prefix alone does
	 * not mark a value as part of it.
	 */
	public static final String AMC_STUBS_MODULE = "AMC Stubs Module";
	public static final String ABOUT_AMC_STUBS_BUTTON_CLICKED = "About Amc Stubs Button Clicked";
	public static final String AMC_STUBS_REGISTER_NOW_BUTTON_CLICKED = "AMC Stubs Register Now Button Clicked";
	public static final String AMC_STUBS_LEARN_MORE_BUTTON_CLICKED = "AMC Stubs Learn More Button Clicked";
	public static final String STUBS_RESEND_SMS_CONFIRMATION_LINK_CLICKED = "AMC Stubs Resend SMS Confirmation Link Clicked";
	public static final String COMMENT_POST_SUCCESSFULLY = "Comment Post Successfully";
	public static final String SIGN_UP_NOW_BUTTON_CLICKED = "Sign Up Now Button Clicked";
	/**
	 * The value is just Movie Rating, with no Stub wording, and it is a different string from
	 * STUB_MOVIE_STAR_RATING_CHANGED below.
	 */
	public static final String STUB_TICKET_MOVIE_RATING = "Movie Rating";
	public static final String STUBS_TICKET_FRIENDS_COMMENT_SEND_SUCCESSFULLY = "Stubs Ticket Friends Comment Send Successfully";
	public static final String AMC_STUBS_FORGOT_PASSWORD_LINK_CLICKED = "AMC Stubs Forgot Password Link Clicked";
	/**
	 * The value leaves out the word Now that the constant name has, and reads AMC Stubs Resend
	 * Button Clicked.
	 */
	public static final String RESEND_NOW_BUTTON_CLICKED = "AMC Stubs Resend Button Clicked";
	public static final String RESET_PASSWORD_BUTTON_CLICKED = "AMC Stubs Reset Password Button Clicked";
	public static final String AMC_STUBS_FORGOT_PASSWORD_MODULE = "AMC Stubs Forgot PassWord Module";
	
	public static final String JOIN_NOW_BUTTON_CLICKED = "Join Now Button Clicked";
	public static final String AMC_STUBS_ACCOUNT_CREATION_STATUS = "AMC Stubs Account Creation Status";
	public static final String AMC_STUBS_LOGIN_SUCCESSFUL = "AMC Stubs Login Successful";
	public static final String AMC_STUBS_LOGIN_FAILED = "AMC Stubs Login Failed";
	public static final String AMC_STUBS_JOIN_TODAY_BUTTON_CLICKED = "AMC Stubs Join Today Button Clicked";
	public static final String STUB_BENIFITS_SIGN_UP_NOW_BUTTON_CLICKED = "Stub Benifits Sign Up Now Button Clicked";
	public static final String REGISTER_CARD_NUMBER_BUTTON_CLICKED = "Register Card Number Button Clicked";
	/**
	 * The value contains a literal ampersand, so any code that places it into markup or a URL
	 * query string has to escape it.
	 */
	public static final String AMC_STUBS_TERMS_AND_CONDITIONS_LINK_CLICKED = "AMC Stubs Terms & Conditions Link Clicked";
	public static final String AMC_PRIVACY_POLICY_LINK_CLICKED = "AMC Privacy Policy Link Clicked";
	public static final String POST_STUB_BUTTON_CLICKED = "Post Stub Button Clicked";
	public static final String ADD_TO_MY_MOVIE_BUTTON_CLICKED = "Add To My Movie Button Clicked";
	public static final String ADD_FRIENDS_BUTTON_CLICKED = "Add Friends Button Clicked";
	public static final String OTHERS_FRIENDS_CROSS_BUTTON_CLICKED = "Others Friends Cross Button Clicked";
	public static final String LINK_ACCOUNT_BUTTON_CLICKED = "Link Account Button Clicked";
	public static final String ADD_TO_STUB_AND_POST_TO_FB_BUTTON_CLICKED = "Add To Stub And Post To FB Button Clicked";
	public static final String VALIDATION_CODE_SENT_TO_MOBLIE_NO = "Validation Code Sent To Mobile Number";
	public static final String VALIDATION_CODE_CONFIRMATIOPN_SUBMIT_BUTTON_CLICKED = "Validation Code Confirmation Submit Button Clicked";
	public static final String PROFILE_QUESTIONNAIRE_FIND_A_MOVIE_BUTTON_CLICKED = "Profile Questionnaire Find a Movie Button Clicked";
	public static final String PROFILE_QUESTIONNAIRE_SUBMIT_BUTTON_CLICKED = "Profile Questionnaire Submit Button Clicked";
	
	public static final String REMOVE_MOVIE_BUTTON_CLICKED = "Remove Movie Button Clicked";
	public static final String EDIT_ACCOUNT_BUTTON_CLICKED = "Edit Account Button Clicked";
	public static final String VIRTUAL_CARD_IMAGE_CLICKED = "Virtual Card Image Clicked";
	public static final String STUB_TICKET_CLICKED = "Stub Ticket Clicked";
	public static final String STUB_MOVIE_STAR_RATING_CHANGED = "Stub Movie Star Rating Changed";
	public static final String MY_AMC_STUBS_ACCOUNT_BUTTON_CLICKED = "My AMC Stubs Account Button Clicked";
	public static final String TRANSACTION_HISTORY_BUTTON_CLICKED = "Transaction History Button Clicked";
	/**
	 * The value mixes case, with lower-case membership between capitalised words, and values are
	 * compared as exact strings, so a lookup must use this casing.
	 */
	public static final String AMC_STUBS_PURCHASE_MEMBERSHIP_BUTTON_CLICKED = "AMC Stub Purchase membership Button Clicked";
	public static final String ADD_TO_STUB_BOOK = "Add To Stub Book";
	public static final String SEND_TO_FRIENDS_STUB_BOOK_BUTTON_CLICKED = "Send To Friends Stub Book Button Clicked";

	public static final String FB_FRIENDS_CROSS_BUTTON_CLICKED = "FB Friends Cross Button Clicked";
	/**
	 * These three short labels carry no Clicked or Successfully suffix, unlike the friend remove
	 * events around them.
	 */
	public static final String OTHER_FRIENDS = "Other Friends";
	public static final String FB_FRIENDS = "FB Friends";
	public static final String FB_FRIENDS_IDS_AND_OTHER_FRIENDS_NAMES = "FB Friends Ids And Other Friends Names";
	public static final String OTHER_FRIEND_REMOVED_SUCCESSFULLY = "Other Friend Removed Successfully";
	public static final String FB_FRIEND_REMOVED_SUCCESSFULLY = "FB Friend Removed Successfully";
	
	// AMCBuzz Module
	public static final String AMC_BUZZ_MODULE = "AMC Buzz Module";
	public static final String AMC_BUZZ_AMC_BLOG_NEWS_CLICKED = "AMC Buzz AMC Blog News Clicked";
	public static final String AMC_BUZZ_OTHER_NEWS_CLICKED = "AMC Buzz Other News Clicked";

	public static final String AMC_BUZZ_TWITTER_TWEET_CLICKED = "AMC Buzz Twitter Tweet Clicked";
	public static final String AMC_BUZZ_FEEDBACK_CLICKED = "AMC Buzz Feedback Clicked";
	public static final String AMC_BUZZ_FACEBOOK_COMMENT_CLICKED = "AMC Buzz Facebook Comment Clicked";
	
	
	// Web View Module
	public static final String WEB_VIEW_MODULE = "Web View Module";
	public static final String FIND_A_MOVIE_MODULE = "Find A Movie Module";
	public static final String FIND_A_THEATRE_MODULE = "Find A Theatre Module";
	public static final String FIND_A_THEATRE_LEGEND_ICON_CLICKED = "Find A Theatre Legend Icon Clicked";

	// My Account Module
	public static final String MY_ACCOUNT_MODULE = "My Account Module";
	public static final String MY_PREFERENCE_BUTTON_CLICKED = "My Preference Button Clicked";
	public static final String MY_PREFERENCES_STATES = "My Preferences States";
	public static final String EDIT_ACCOUNT_SAVE_CHANGES_BUTTON_CLICKED = "Edit Account Save Changes Button Clicked";
	public static final String AMC_THEATRE_EMAIL_OFFER = "AMC Theatre Email Offer";
	public static final String AMC_THEATRE_MOBILE_OFFER = "AMC Theatre Mobile Offer";
	public static final String EDIT_ACCOUNT_SAVE_CHANGES_STATUS = "Edit Account Save Changes Status";
	public static final String MY_MOVIES_BUTTON_CLICKED = "My Movies Button Clicked";
	public static final String MY_MOVIES_MODULE = "My Movies Module";
	public static final String MY_MOVIE_REMOVED_SUCCESSFULLY = "My Movie Removed Successfully";
	public static final String MY_MOVIES_EDIT_BUTTON_CLICKED = "My Movies Edit Button Clicked";
	public static final String MY_MOVIES_DONE_BUTTON_CLICKED = "My Movies Done Button Clicked";
	public static final String MY_MOVIES_CROSS_BUTTON_CLICKED = "My Movies Cross Button Clicked";	
	/**
	 * The value uses the singular My Movie, while the other My Movies button values use the
	 * plural.
	 */
	public static final String MY_MOVIES_PROFILE_BUTTON_CLICKED = "My Movie Profile Button Clicked";
	public static final String THEATRE_ADDED_SUCCESSFULLY = "Theatre Added Successfully";
	
	public static final String ADD_TO_MY_THEATRE_BUTTON_CLICKED = "Add To My Theatre Button Clicked";
	
	/**
	 * The constant name and the value are spelled differently (THEARES in the name, Thatres in the
	 * value), so searching the code for the value text will not find this constant by its name.
	 */
	public static final String MY_THEARES_BUTTON_CLICKED = "My Thatres Button Clicked";
	public static final String MY_THEATRES = "My Theatres";
	public static final String REMOVE_THEATRE_BUTTON_CLICKED = "Remove Theatre Button Clicked";
	public static final String MY_THEATRE_REMOVED_SUCCESSFULLY = "My Theatre Removed Successfully";
	public static final String MOVIE_ADDED_SUCCESSFULLY = "Movie Added Successfully";
	
	// Search Modile
	public static final String SEARCH_MODULE = "Search Module";
	public static final String MOVIE_CATEGORY = "Movie Category";
	public static final String FIND_MOVIE_SHOWTIMES_BY_CURRENT_LOCATION = "Find Movie Showtimes By Current Location";
	public static final String FIND_MOVIE_SHOWTIMES_BY_ZIPCODE = "Find Movie Showtimes By ZipCode";
	public static final String FIND_MOVIE_SHOWTIMES_BY_STATE = "Find Movie Showtimes By State";
	public static final String MOVIE_SEARCH_BY = "Movie Search By";
	public static final String MOVIE_SEARCH_KEYWORD = "Movie Search Keyword";
	public static final String SHOW_MORE_NOW_SHOWING_MOVIES = "Show More Now Showing Movies";
	public static final String SHOW_MORE_COMMING_ATTRACTION_MOVIES = "Show More Comming Attraction Movies";
	public static final String SHOW_MORE_ADVANCE_TICKETS_MOVIES = "Show More Advance Tickets Movies";
	/**
	 * This value uses the plural Thaetres, while the zipcode and state values below use the
	 * singular, though all three begin with Find Thaetre.
	 */
	public static final String FIND_THEATRES_BY_CURRENT_LOCATION = "Find Thaetres By Current Location";
	public static final String FIND_THEATRES_BY_ZIPCODE = "Find Thaetre By ZipCode";
	public static final String FIND_THEATRES_BY_STATE = "Find Thaetre By State";
	public static final String SHOW_MORE_RESULTS_BUTTON_CLICKED = "Show More Results Button Clicked";
	
	
	// Movie Detail
	
	// NOW SHOWING, COMMING ATTRACTION, ADVANCE TICKETS
	public static final String NOW_SHOWING_BUTTON_CLICKED = "Now Showing Button Clicked";
	public static final String NOW_SHOWING = "Now Showing";
	
	public static final String COMMING_ATTRACTION_BUTTON_CLICKED = "Comming Attraction Button Clicked";
	public static final String COMMING_ATTRACTION = "Comming Attraction";
	public static final String ADVANCE_TICKETS_BUTTON_CLICKED = "Advance Tickets Button Clicked";
	public static final String ADVANCE_TICKETS = "Advance Tickets";
	public static final String MOVIE_DETAILS = "Movie Details";
	public static final String MOVIE_SHOWTIMES = "Movie Showtimes";

	public static final String CAST_AND_TRAILLER_BUTTON_CLICKED = "Cast and Trailler Button Clicked";
	public static final String BUY_TICKET_BUTTON_CLICKED = "Buy Ticket Button Clicked";
	/**
	 * The value reads URL For Buy Ticket, which reverses the word order of the constant name;
	 * PLAY_TRAILER_URL below follows the same pattern.
	 */
	public static final String BUY_TICKET_URL = "URL For Buy Ticket";
	public static final String PLAY_TRAILER_BUTTON_CLICKED = "Play Trailer Button Clicked";
	public static final String PLAY_TRAILER_URL = "URL For Play Trailer";
	public static final String MY_TICKET_STUBS_BUTTON_CLICKED = "My Ticket Stubs Button Clicked";

	
	// Find MovieShowTimes Listing
	public static final String MOVIE_NAME = "Movie Name";
	public static final String MOVIE_LISTING_BY_DATE = "Movie Listing By Date";

	// Find Showtimes By Movie, Theater Or Location
	public static final String FINDSHOWTIMES_BUTTON_CLICKED = "Find ShowTimes Button Clicked";
	public static final String THEATER_SELECTED = "Theater Selected";
	
	
	// Post Comment Screen
	public static final String POST_COMMENT_SUBMIT_BUTTON_CLICKED = "Post Comment Submit Button Clicked";
	
	
	// Find Theatre By Location
	public static final String DATE_BUTTON_CLICKED = "Date Button Clicked";
	/**
	 * The value adds Closest Theatre, which the constant name leaves out.
	 */
	public static final String LOCATE_BUTTON_CLICKED = "Locate Closest Theatre Button Clicked";
	public static final String DIRECTIONS_BUTTON_CLICKED = "Directions Button Clicked";
	public static final String THEATRE_MOVIE_LIST_LEGEND_ICON_CLICKED = "Theatre Movie List Legend Icon Clicked";
	public static final String SHOWTIMES_PHONE_NO_CLICKED = "Showtimes Phone Number Clicked";
	public static final String GUEST_SERVICE_PHONE_NO_CLICKED = "Guest Service Phone Number Clicked";
	public static final String CALL_MADE = "Call Made";
	
	// Find Theatre By Current Location Screen
	public static final String LOCATION_SERVICE = "Location Service";
	
	// Find Theatre By Zipcode Screen
	public static final String LATITUDE = "Latitude";
	public static final String LONGITUDE = "Longitude";
	
	
	// Profile Questionnaire Screen
	public static final String PROFILE_QUESTIONNAIRE_MODULE = "Profile Questionnaire Module";
	
	// Home View Source
	public static final String NAVIGATE_TO_AMC_STUBS_REWARD_STATUS = "AMC Stubs Reward Status";
	
	
	// Intro Flow Module
	public static final String AMC_STUBS_LOG_IN_BUTTON_CLICKED = "AMC Stubs Login Button Clicked";
	/**
	 * Generic values such as Success, Failed, Yes and No carry no module prefix, so their text
	 * does not tie them to one screen; COMMENT is the only one written entirely in upper case.
	 */
	public static final String SUCCESS = "Success";
	public static final String FAILED = "Failed";
	public static final String COMMENT = "COMMENT";
	public static final String YES = "Yes";
	public static final String NO = "No";
	
	// Home Screen Keys
	public static final String PAGE_NUMBER = "Page Nuumber";
	public static final String PAGE_SIZE = "Page Size";
	public static final String THEATRE_ID = "Theatre Id";
	
	// Offer Image Keys
	public static final String OFFER_IMAGE_CLICKED = "Offer Image Clicked";
	public static final String OFFER_IMAGE_URL = "Offer Image Url";
	public static final String OFFER_IMAGE_MODULE = "Offer Image Module";
	public static final String THUMBNAIL_IMAGE_CLICKED = "Thumbnail Image Clicked";
	
	
	//Offers Redemption Screen
	public static final String PHONE_NUMBER = "Phone Number";
	public static final String ZIPCODE = "Zipcode";
	public static final String STATE = "State";

	//Opt-In/Out Module
	public static final String EMAIL_ID = "Email ID";
	
	// PASSWORD CHANGE SCREEN
	public static final String PASSWORD_SUCCESSFULLY_SENT_TO_EMAIL_ADDRESS = "Password has been successfully sent to email address.";
	public static final String PASSWORD_REMEMBER_ME = "Password Remember Me";
	
	
	// CREATE ACCOUNT
	public static final String VALIDATION_CODE_CONFIRMATION_DONE = "AMC Stubs Validation Code Confirmation Done.";
	
	public static final String AMC_STUBS_CREATE_ACCOUNT_SUBMIT_BUTTON_CLICKED = "AMC Stubs Create Account Submit Button Clicked";
	
	public static final String EXPIRY_DATE = "Expiry Date";
	public static final String ACCOUNT_ID ="Account ID";
	public static final String USER_NAME = "User Name";
	
	public static final String THEATRE_NAME="Theatre Name";
	
	public static final String THEATRE_ADDRESS = "Theatre Address";
	public static final String THEATRE_FEATRURE = "Theatre Featrure";
	public static final String GUEST_SERVICE_PHONE_NO = "Guest Service Phone Number";
	public static final String SHOWTIMES_PHONE_NO = "Showtimes Phone Number";
	
	
	public static final String STATUS = "Status";
	public static final String NAME = "Name";
	public static final String WEB_HEADER_TEXT = "Web Header Text";
	public static final String WEB_URL = "Web URL";
	
	public static final String NUMBER_OF_TICKETS = "Number of Tickets";
	public static final String IS_STUB_TICKET_SHARED ="Is Stub Ticket Shared";

}
