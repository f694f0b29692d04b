/*
 * Collects user-facing alert texts as String constants, grouped by the screen that shows them;
 * most are prompts for empty or malformed form fields. Many texts repeat word for word under
 * different names, such as each STUBS_PROFILE_EDIT_ACTIVITY entry and its CREATE_ACCOUNT_ACTIVITY
 * twin. Rewording a message on one screen therefore leaves the others unchanged, and the change
 * must be repeated for each copy that should follow. Callers pick a text by constant name, so
 * renaming a field breaks every reference to it.
 */
package com.bellevik.constants;

/**
 * Because this is an interface, every field is implicitly public, static and final, and each is a
 * compile-time constant String, so a class can refer to them unqualified by implementing the
 * interface.
 */
public interface AlertMessage {

	/**
	 * Create Account Activity
	 */
	String CREATE_ACCOUNT_ACTIVITY_FIRST_NAME_ALERT = "Please enter First Name.";

	String CREATE_ACCOUNT_ACTIVITY_LAST_NAME_ALERT = "Please enter Last Name.";

	/**
	 * The _NULL_ALERT names pair with _VALID_ALERT names throughout: NULL text asks for a missing
	 * value, VALID text for a malformed one. For example, an empty zip code matches this text,
	 * while "1234" matches the next constant.
	 */
	String CREATE_ACCOUNT_ACTIVITY_ZIPCODE_NULL_ALERT = "Please enter Zip Code.";

	/**
	 * The text states the rule as exactly 5 digits, so if the check that triggers it changes, this
	 * wording and its copies under other screens need the same change.
	 */
	String CREATE_ACCOUNT_ACTIVITY_ZIPCODE_VALID_ALERT = "Please enter valid Zip Code (5 digits).";

	String CREATE_ACCOUNT_ACTIVITY_MOBILE_VALID_ALERT = "Please enter valid Mobile Phone Number (10 digits).";

	String CREATE_ACCOUNT_ACTIVITY_MOBILE_NULL_ALERT = "Please enter Mobile Phone Number.";

	String CREATE_ACCOUNT_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";

	/**
	 * The 7-character minimum is written into the text itself. The same wording recurs in the
	 * retype, login and profile-edit password alerts, so a changed limit means editing all of
	 * them.
	 */
	String CREATE_ACCOUNT_ACTIVITY_PASSWORD_VALID_ALERT = "Please enter valid Password (Must be at least 7 characters).";

	String CREATE_ACCOUNT_ACTIVITY_RETYPE_EMAIL_NULL_ALERT = "Please enter Retype Email Address.";

	/**
	 * States an age floor of 13; the MY_PREFERENCE and MY_MOVIES versions carry the same age but
	 * drop the closing phrase about joining.
	 */
	String CREATE_ACCOUNT_ACTIVITY_WRONG_DATE_ALERT = "You must be 13 year old or older to join AMC Stubs.";

	String CREATE_ACCOUNT_ACTIVITY_RETYPE_PASSWORD_NULL_ALERT = "Please enter Retype Password.";

	String CREATE_ACCOUNT_ACTIVITY_RETYPE_EMAIL_VALID_ALERT = "Please enter valid Retype Email Address.";

	String CREATE_ACCOUNT_ACTIVITY_RETYPE_PASSWORD_VALID_ALERT = "Please enter valid Retype Password (Must be at least 7 characters).";

	String CREATE_ACCOUNT_ACTIVITY_PASSWORD_NULL_ALERT = "Please enter Password.";

	String CREATE_ACCOUNT_ACTIVITY_EMAIL_NULL_ALERT = "Please enter Email Address.";

	String CREATE_ACCOUNT_ACTIVITY_ADDRESS_LINE1_ALERT = "Please enter Address.";

	String CREATE_ACCOUNT_ACTIVITY_CITY_ALERT = "Please enter City.";

	/**
	 * Shown when the two password entries differ; the email pair below has the same form.
	 */
	String CREATE_ACCOUNT_ACTIVITY_BOTH_PASSWORDS_MUST_SAME_ALERT = "Password and Retype Password must be same.";

	String CREATE_ACCOUNT_ACTIVITY_BOTH_EMAILID_MUST_SAME_ALERT = "Email Address and Retype Email Address must be same.";

	String CREATE_ACCOUNT_ACTIVITY_HOME_MARKET_ALERT = "Please Select Home Market.";
	String CREATE_ACCOUNT_ACTIVITY_ACCEPT_AGGREMENT_ALERT = "Please accept AMC Stubs Terms & Conditions and AMC Privacy Policy.";

	String CREATE_ACCOUNT_ACTIVITY_SELECT_STATE_ALERT = "Please select State.";

	/**
	 * Entry Page
	 */
	String ENTRY_PAGE_PHONE_NULL_ALERT = "Please enter Cell Phone Number.";
	String ENTRY_PAGE_PHONE_VALID_ALERT = "Please enter valid 10 digit Cell Phone Number.";
	String ENTRY_PAGE_NAME_NULL_ALERT = "Please enter Name.";

	/**
	 * Enter SMS Confirmation Activity
	 */
	String ENTER_SMS_CONFIRMATION_ACTIVITY_VALIDATION_ALERT = "Please enter Validation Code.";
	/**
	 * Follows the empty-code prompt above: this one covers a code that was entered but not
	 * accepted.
	 */
	String ENTER_SMS_CONFIRMATION_ACTIVITY_VALIDATION_FALIED_ALERT = "Please enter correct Validation Code.";

	/**
	 * Forgot Password Activiy
	 */
	String FORGOT_PASSWORD_ACTIVITY_PASSWORD_SEND_ALERT = "Password has been successfully sent to your email address.";
	/**
	 * The send-success text just above is a confirmation rather than an error, unlike its two
	 * neighbours.
	 */
	String FORGOT_PASSWORD_ACTIVITY_EMAIL_NULL_ALERT = "Please enter Email Address.";
	String FORGOT_PASSWORD_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";

	/**
	 * Home Activity
	 */
	String HOME_ACTIVITY_APP_RATING_ALERT = "If you enjoy using AMC Theatres, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!";
	/**
	 * This question and the rating request above invite a choice rather than report an error;
	 * MOVIE_DETAILS_ACTIVITY repeats this exact question.
	 */
	String HOME_ACTIVITY_PROFILE_QUESTIONNAIRE_FILLING_ALERT = "It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?";

	/**
	 * Login Activity
	 */
	String LOGIN_ACTIVITY_EMAIL_NULL_ALERT = "Please enter Email Address.";
	String LOGIN_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";
	String LOGIN_ACTIVITY_PASSWORD_NULL_ALERT = "Please enter Password.";
	String LOGIN_ACTIVITY_PASSWORD_VALID_ALERT = "Please enter valid Password (Must be at least 7 characters).";
	/**
	 * The only login text that reports a failed attempt rather than a bad field.
	 */
	String LOGIN_ACTIVITY_LOGIN_FAILED_ALERT = "Invalid Login.";

	/**
	 * Movie Details Activity
	 */
	String MOVIE_DETAILS_ACTIVITY_PROFILE_QUESTIONNAIRE_FILLING_ALERT = "It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?";

	/**
	 * Movie Listing Activity
	 */
	String MOVIE_LISTING_ACTIVITY_GPS_NOT_ENABLED_ALERT = "GPS not enabled.";
	String MOVIE_LISTING_ACTIVITY_LOCATION_NOT_LOCATED_ALERT = "Sorry! Location could not be located.";
	String MOVIE_LISTING_ACTIVITY_NO_CURRENT_LOCATION_ALERT = "Current Location is not available.";
	String MOVIE_LISTING_ACTIVITY_NO_LOCATION_PROVIDER_AVAIL_ALERT = "No Location Provider is available.";
	String MOVIE_LISTING_ACTIVITY_UNABLE_TO_CONNECT_VERIFY_NETWORK_ALERT = "Unable to connect at this time. Please verify that you have network connectivity and try again.";
	String MOVIE_LISTING_ACTIVITY_GUEST_SERVICE_CALL_ALERT = "Would you like to call the AMC Showtimes Toll Free Number";
	/**
	 * Rejects a date before today; MOVIE_SHOWTIMES_ACTIVITY_WRONG_DATE_ALERT carries the same
	 * words.
	 */
	String MOVIE_LISTING_ACTIVITY_WRONG_DATE_ALERT = "You can not select prior date.";
	/**
	 * Identical to GUEST_SERVICE_CALL_ALERT just above; each is posed as a yes-or-no question.
	 */
	String MOVIE_LISTING_ACTIVITY_SHOWTIMES_SERVICE_CALL_ALERT = "Would you like to call the AMC Showtimes Toll Free Number";

    /**
     * MovieProfile Activity
     */
    String MOVIE_PROFILE_ACTIVITY_FIRST_NAME_ALERT = "First Name cannot be empty.";
    String MOVIE_PROFILE_ACTIVITY_LAST_NAME_ALERT = "Last Name cannot be empty.";
    String MOVIE_PROFILE_ACTIVITY_BIRTHDATE_ALERT = "Please select Birth date.";
    /**
     * Despite the shared WRONG_DATE suffix, this text asks for an earlier date, while the showtime
     * versions reject one.
     */
    String MOVIE_PROFILE_ACTIVITY_WRONG_DATE_ALERT = "Please Select Prior Date.";

	/**
	 * Movie Showtime Activity
	 */
	String MOVIE_SHOWTIMES_ACTIVITY_ZIPCODE_ALERT = "Please enter valid Zip Code (5 digits).";
	String MOVIE_SHOWTIMES_ACTIVITY_WRONG_DATE_ALERT = "You can not select prior date.";
	String MOVIE_SHOWTIMES_ACTIVITY_CURRENT_LOCATION_NOT_FOUND_ALERT = "Your current location could not found, Please search theatres with ZipCode or State.";
	/**
	 * Word for word the same as MY_THEATRE_ACTIVITY_LOCATION_SERVICE_ON_ALERT; it points the user
	 * to a settings screen rather than asking for input.
	 */
	String MOVIE_SHOWTIMES_ACTIVITY_LOCATION_SERVICE_ON_ALERT = "You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.";

	/**
	 * My Preference Activity
	 */
	String MY_PREFERENCE_ACTIVITY_DATE_ALERT = "Please select Birth date.";
	String MY_PREFERENCE_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";
	/**
	 * Carries the same text as the VALID alert above it, so on this screen an empty email and a
	 * malformed one show the same words.
	 */
	String MY_PREFERENCE_ACTIVITY_EMAIL_NULL_ALERT = "Please enter valid Email Address.";
	String MY_PREFERENCE_ACTIVITY_MOBILE_VALID_ALERT = "Please enter valid Mobile/Cell Number (10 digits).";
	String MY_PREFERENCE_ACTIVITY_MOBILE_NULL_ALERT = "Please enter Mobile/Cell Number.";
	String MY_PREFERENCE_ACTIVITY_ZIPCODE_VALID_ALERT = "Please enter valid Zip Code (5 digits).";
	String MY_PREFERENCE_ACTIVITY_ZIPCODE_NULL_ALERT = "Please enter Zip Code.";
	String MY_PREFERENCE_ACTIVITY_WRONG_DATE_ALERT = "You must be 13 year old or older.";
	String MY_PREFERENCE_ACTIVITY_DATA_NOT_VALID_FILL_AGAIN_ALERT = "Data is not valid. Please fill the correct data.";
	String MY_PREFERENCE_ACTIVITY_THEATRE_ALERT = "Please select Preferred theatre";
	/**
	 * Reports an empty search result rather than a field problem.
	 */
	String MY_PREFERENCE_ACTIVITY_NO_PREFERED_THEATRE_FOUND_ALERT = "No preferred theatres were found for the supplied criteria";

	/**
	 * My Theatre Activity
	 */
	String MY_THEATRE_ACTIVITY_ZIPCODE_VALID_ALERT = "Please enter valid Zip Code (5 digits).";
	String MY_THEATRE_ACTIVITY_ZIPCODE_NULL_ALERT = "Please enter Zip Code.";
	/**
	 * Offers zip code or state as fallbacks when no location is known.
	 */
	String MY_THEATRE_ACTIVITY_CURRENT_LOCATION_NOT_FOUND_ALERT = "Current Location is not Available, Please Search by either Zip Code or State.";
	String MY_THEATRE_ACTIVITY_LOCATION_SERVICE_ON_ALERT = "You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.";

	/**
	 * My Movies Activity
	 */
	String MY_MOVIES_ACTIVITY_FIRST_NAME_ALERT = "Please enter First Name.";
	String MY_MOVIES_ACTIVITY_LAST_NAME_ALERT = "Please enter Last Name.";
	String MY_MOVIES_ACTIVITY_BIRTHDATE_ALERT = "Please select Birth date.";
	String MY_MOVIES_ACTIVITY_WRONG_DATE_ALERT = "You must be 13 year old or older.";

	/**
	 * Pre Home Activity
	 */
	String PRE_HOME_ACTIVITY_LBS_ALERT = "Do you want to enable Location Based Service?";
	/**
	 * Both pre-home texts are yes-or-no questions about turning a feature on.
	 */
	String PRE_HOME_ACTIVITY_PUSH_ALERT = "Do you want to enable Push Notifications?";

	/**
	 * My Movies GridView Activity
	 */
	String MY_MOVIES_GRID_ACTIVITY_DELETE_ALERT = "Are you sure you want to remove this movie from your favorites?";

	/**
	 * Profile QuestionnaireSaved Successfully
	 */
	String PROFILE_QUESTIONNAIRE_SAVED_SCUCCESSFULLY_ALERT = "Profile Questionnaire saved successfully.";

	/**
	 * Stubs Register Card Activity
	 */
	String STUBS_REGISTER_CARD_ACTIVITY_PLS_ENTER_CARD_NO_ALERT = "Please enter AMC Stubs Card Number";

	/**
	 * Stubs Purchase Membership Activity
	 */
	String PURCHASE_MEMBERSHIP_ACTIVITY_MOBILE_NO_VALID_ALERT = "Please enter valid Mobile Phone Number (10 digits).";
	/**
	 * These match the CREATE_ACCOUNT mobile pair word for word; the remaining membership alerts
	 * cover address and payment card fields.
	 */
	String PURCHASE_MEMBERSHIP_ACTIVITY_MOBILE_NO_NULL_ALERT = "Please enter Mobile Phone Number.";

	String PURCHASE_MEMBERSHIP_ACTIVITY_SELECT_STATE_ALERT = "Please select State.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_ZIPCODE_VALID_ALERT = "Please enter valid Zip Code (5 digits).";
	String PURCHASE_MEMBERSHIP_ACTIVITY_ZIPCODE_NULL_ALERT = "Please enter Zip Code.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_CITY_ALERT = "Please enter City.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_EMAIL_NULL_ALERT = "Please enter Email Address.";
	/**
	 * Apartment, floor or suite has its own prompt here, which no other group defines.
	 */
	String PURCHASE_MEMBERSHIP_ACTIVITY_FLOOR_ALERT = "Please enter Apt/Floor/Suite.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_ADDRESS_LINE1_ALERT = "Please enter Address.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_LAST_NAME_ALERT = "Please enter Last Name.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_FIRST_NAME_ALERT = "Please enter First Name.";
	String PURCHASE_MEMBERSHIP_CARD_NO_ALERT = "Please enter Card Number.";
	/**
	 * The expiration date and card type texts say select rather than enter, matching the state and
	 * home market prompts.
	 */
	String PURCHASE_MEMBERSHIP_EXPIRATION_DATE_ALERT = "Please select Card Expiration Date";
	String PURCHASE_MEMBERSHIP_SECURITY_ALERT = "Please enter Security Code.";
	String PURCHASE_MEMBERSHIP_ACTIVITY_CARD_TYPE_ALERT = "Please select Card Type.";

	/**
	 * Resend SMS Confirm Activity
	 */
	String RESEND_SMS_CONFIRMATION_ACTIVITY_MOBILE_VALID_ALERT = "Please enter valid Mobile Phone Number (10 digits).";
	String RESEND_SMS_CONFIRMATION_ACTIVITY_MOBILE_NULL_ALERT = "Please enter Mobile Phone Number.";
	/**
	 * An informational notice, not a validation error; the alert after it reports a mismatched
	 * number.
	 */
	String RESEND_SMS_CONFIRMATION_ACTIVITY_VALIDATION_CODE_SENT_ALERT = "A validation code has been texted to you, please check your messaging inbox.";
	String RESEND_SMS_CONFIRMATION_ACTIVITY_MOBILE_INCORRECT_TRY_AGAIN = "Mobile Number is incorrect. Please try again.";

	/**
	 * Stubs Profile Edit Activity
	 */
	String STUBS_PROFILE_EDIT_ACTIVITY_FIRST_NAME_ALERT  = "Please enter First Name.";
	/**
	 * Each STUBS_PROFILE_EDIT_ACTIVITY text repeats the CREATE_ACCOUNT_ACTIVITY text with the same
	 * suffix; only EDITING_FAILED below has no twin there.
	 */
	String STUBS_PROFILE_EDIT_ACTIVITY_LAST_NAME_ALERT  = "Please enter Last Name.";
	String STUBS_PROFILE_EDIT_ACTIVITY_ZIPCODE_NULL_ALERT = "Please enter Zip Code.";
	String STUBS_PROFILE_EDIT_ACTIVITY_ZIPCODE_VALID_ALERT = "Please enter valid Zip Code (5 digits).";
	String STUBS_PROFILE_EDIT_ACTIVITY_MOBILE_VALID_ALERT = "Please enter valid Mobile Phone Number (10 digits).";
	String STUBS_PROFILE_EDIT_ACTIVITY_MOBILE_NULL_ALERT = "Please enter Mobile Phone Number.";
	String STUBS_PROFILE_EDIT_ACTIVITY_EMAIL_VALID_ALERT = "Please enter valid Email Address.";
	String STUBS_PROFILE_EDIT_ACTIVITY_PASSWORD_VALID_ALERT = "Please enter valid Password (Must be at least 7 characters).";
	String STUBS_PROFILE_EDIT_ACTIVITY_RETYPE_EMAIL_NULL_ALERT = "Please enter Retype Email Address.";
	String STUBS_PROFILE_EDIT_ACTIVITY_WRONG_DATE_ALERT = "You must be 13 year old or older to join AMC Stubs.";
	String STUBS_PROFILE_EDIT_ACTIVITY_RETYPE_PASSWORD_NULL_ALERT = "Please enter Retype Password.";
	String STUBS_PROFILE_EDIT_ACTIVITY_RETYPE_EMAIL_VALID_ALERT = "Please enter valid Retype Email Address.";
	String STUBS_PROFILE_EDIT_ACTIVITY_RETYPE_PASSWORD_VALID_ALERT = "Please enter valid Retype Password (Must be at least 7 characters).";
	String STUBS_PROFILE_EDIT_ACTIVITY_PASSWORD_NULL_ALERT = "Please enter Password.";
	String STUBS_PROFILE_EDIT_ACTIVITY_EMAIL_NULL_ALERT = "Please enter Email Address.";
	String STUBS_PROFILE_EDIT_ACTIVITY_ADDRESS_LINE1_ALERT = "Please enter Address.";
	String STUBS_PROFILE_EDIT_ACTIVITY_CITY_ALERT = "Please enter City.";
	String STUBS_PROFILE_EDIT_ACTIVITY_BOTH_PASSWORDS_MUST_SAME_ALERT = "Password and Retype Password must be same.";
	String STUBS_PROFILE_EDIT_ACTIVITY_BOTH_EMAILID_MUST_SAME_ALERT = "Email Address and Retype Email Address must be same.";
	String STUBS_PROFILE_EDIT_ACTIVITY_HOME_MARKET_ALERT = "Please Select Home Market.";
	String STUBS_PROFILE_EDIT_ACTIVITY_SELECT_STATE_ALERT = "Please select State.";
	/**
	 * Reported when the account edit itself fails, as opposed to the field checks around it, and
	 * asks the user to try again.
	 */
	String STUBS_PROFILE_EDIT_ACTIVITY_EDITING_FAILED_ALERT ="Account Edit failed. Please try again." ;
	/**
	 * Same agreement prompt as at account creation. The virtual card, transaction history and
	 * rewards texts below report account-level problems, and the last two use identical words.
	 */
	String STUBS_PROFILE_EDIT_ACTIVITY_ACCEPT_AGGREMENT_ALERT = "Please accept AMC Stubs Terms & Conditions and AMC Privacy Policy.";

	/**
	 * Virtual Card Activity
	 */
	String STUB_VIRTUAL_CARD_ACTIVITY_UNABLE_TO_GENERATE_VIRTUAL_CARD_ALERT = "Virtual Card could not be generated.";

	/**
	 * Stub Transaction History Activity
	 */
	String STUB_TRANSACTION_HISTORY_ACTIVITY_ACCOUNT_ID_NOT_VALAID_ALERT = "Your account does not seem valid. Please contact to support.";

	/**
	 * Stub Rewards Activity
	 */
	String STUBS_REWARDS_ACTIVITY_ACCOUNT_ID_NOT_VALAID_ALERT = "Your account does not seem valid. Please contact to support.";
}
