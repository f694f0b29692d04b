/*
 * Stores the state of seven contest actions: SMS, email, a ticketing action, my movies, my
 * theatre, trailer and my movies profile. Each action has three independent keys: an on flag, a
 * string value and a status flag. Every method passes its Context first, the reverse of the order
 * in ApplicationPreferences. clearAllActionPreferences writes all of these keys back to the
 * defaults that their getters return when a key is missing.
 */
package com.bellevik.pref;

import android.content.Context;

public class ContestActionPreference {

	/**
	 * Defaults to false, so a key that was never written reads the same as one reset by
	 * clearAllActionPreferences.
	 */
	public static boolean isSMS(Context context) {
		return MySharedPreference.getBoolean("action_sms", false, context);
	}

	public static void setSMS(Context context, boolean isSMS) {
		MySharedPreference.putBoolean("action_sms", isSMS, context);
	}

	/**
	 * Returns an empty string when no value has been stored; every value getter here follows this
	 * pattern.
	 */
	public static String getSMSValue(Context context) {
		return MySharedPreference.getString("action_sms_value", "", context);
	}

	public static void setSMSValue(Context context, String sms_value) {
		MySharedPreference.putString("action_sms_value", sms_value, context);
	}

	/**
	 * The status flag is a separate key from the action flag, and no method keeps the two in step,
	 * so callers must set each one explicitly.
	 */
	public static boolean isSMSStatus(Context context) {
		return MySharedPreference.getBoolean("action_sms_status", false,
				context);
	}

	public static void setSMSStatus(Context context, boolean isSMSStatus) {
		MySharedPreference.putBoolean("action_sms_status", isSMSStatus, context);
	}

	public static boolean isEmail(Context context) {
		return MySharedPreference.getBoolean("action_email", false, context);
	}

	/**
	 * Writes the boolean key action_email, which is distinct from the acc_sett_email string
	 * written by ApplicationPreferences.setEmail, so these two setters with the same name never
	 * overwrite each other.
	 */
	public static void setEmail(Context context, boolean isEmail) {
		MySharedPreference.putBoolean("action_email", isEmail, context);
	}

	public static String getEmailValue(Context context) {
		return MySharedPreference.getString("action_email_value", "", context);
	}

	public static void setEmailValue(Context context, String Email_value) {
		MySharedPreference.putString("action_email_value", Email_value, context);
	}

	public static boolean isEmailStatus(Context context) {
		return MySharedPreference.getBoolean("action_email_status", false,
				context);
	}

	public static void setEmailStatus(Context context, boolean isEmailStatus) {
		MySharedPreference.putBoolean("action_email_status", isEmailStatus,
				context);
	}

	/**
	 * This action follows the same three-key pattern as SMS and email: a flag, a value and a
	 * status, each with its own getter and setter.
	 */
	public static boolean isFandango(Context context) {
		return MySharedPreference.getBoolean("action_fandango", false, context);
	}

	public static void setFandango(Context context, boolean isFandango) {
		MySharedPreference.putBoolean("action_fandango", isFandango, context);
	}

	public static String getFandangoValue(Context context) {
		return MySharedPreference.getString("action_fandango_value", "",
				context);
	}

	public static void setFandangoValue(Context context, String Fandango_value) {
		MySharedPreference.putString("action_fandango_value", Fandango_value,
				context);
	}

	public static boolean isFandangoStatus(Context context) {
		return MySharedPreference.getBoolean("action_fandango_status", false,
				context);
	}

	public static void setFandangoStatus(Context context,
			boolean isFandangoStatus) {
		MySharedPreference.putBoolean("action_fandango_status",
				isFandangoStatus, context);
	}

	public static boolean isMyMovies(Context context) {
		return MySharedPreference.getBoolean("action_mymovies", false, context);
	}

	public static void setMyMovies(Context context, boolean isMovies) {
		MySharedPreference.putBoolean("action_mymovies", isMovies, context);
	}

	public static String getMyMoviesValue(Context context) {
		return MySharedPreference.getString("action_mymovies_value", "",
				context);
	}

	public static void setMyMoviesValue(Context context, String Movies_value) {
		MySharedPreference.putString("action_mymovies_value", Movies_value,
				context);
	}

	public static boolean isMyMoviesStatus(Context context) {
		return MySharedPreference.getBoolean("action_mymovies_status", false,
				context);
	}

	public static void setMyMoviesStatus(Context context,
			boolean isMoviesStatus) {
		MySharedPreference.putBoolean("action_mymovies_status", isMoviesStatus,
				context);
	}

	public static boolean isMyTheatre(Context context) {
		return MySharedPreference.getBoolean("action_mytheatre", false, context);
	}

	public static void setMyTheatre(Context context, boolean isTheatre) {
		MySharedPreference.putBoolean("action_mytheatre", isTheatre, context);
	}

	public static String getMyTheatreValue(Context context) {
		return MySharedPreference.getString("action_mytheatre_value", "",
				context);
	}

	public static void setMyTheatreValue(Context context, String Theatre_value) {
		MySharedPreference.putString("action_mytheatre_value", Theatre_value,
				context);
	}

	public static boolean isMyTheatreStatus(Context context) {
		return MySharedPreference.getBoolean("action_mytheatre_status", false,
				context);
	}

	public static void setMyTheatreStatus(Context context,
			boolean isTheatreStatus) {
		MySharedPreference.putBoolean("action_mytheatre_status",
				isTheatreStatus, context);
	}

	public static boolean isTrailer(Context context) {
		return MySharedPreference.getBoolean("action_trailer", false, context);
	}

	public static void setTrailer(Context context, boolean isTrailer) {
		MySharedPreference.putBoolean("action_trailer", isTrailer, context);
	}

	public static String getTrailerValue(Context context) {
		return MySharedPreference.getString("action_trailer_value", "", context);
	}

	public static void setTrailerValue(Context context, String value) {
		MySharedPreference.putString("action_trailer_value", value, context);
	}

	public static boolean isTrailerStatus(Context context) {
		return MySharedPreference.getBoolean("action_trailer_status", false,
				context);
	}

	public static void setTrailerStatus(Context context, boolean isTrailer) {
		MySharedPreference.putBoolean("action_trailer_status", isTrailer,
				context);
	}

	/**
	 * The profile keys start with the action_mymovies prefix but are separate keys, so setting the
	 * my movies flag, value or status leaves the profile state untouched.
	 */
	public static boolean isMyMoviesProfile(Context context) {
		return MySharedPreference.getBoolean("action_mymovies_profile", false,
				context);
	}

	public static void setMyMoviesProfile(Context context, boolean isProfile) {
		MySharedPreference.putBoolean("action_mymovies_profile", isProfile,
				context);
	}

	public static String getMyMoviesProfileValue(Context context) {
		return MySharedPreference.getString("action_mymovies_profile_value",
				"", context);
	}

	public static void setMyMoviesProfileValue(Context context,
			String ProfileValue) {
		MySharedPreference.putString("action_mymovies_profile_value",
				ProfileValue, context);
	}

	public static boolean isMyMoviesProfileStatus(Context context) {
		return MySharedPreference.getBoolean("action_mymovies_profile_status",
				false, context);
	}

	public static void setMyMoviesProfileStatus(Context context,
			boolean isProfileStatus) {
		MySharedPreference.putBoolean("action_mymovies_profile_status",
				isProfileStatus, context);
	}

	/**
	 * Calls all 21 setters in this class, three for each of the seven actions, passing false or an
	 * empty string. Afterwards every getter returns the same result it would for a key that was
	 * never written. A new action needs its setters added here, or its keys will survive the
	 * reset.
	 */
	public static void clearAllActionPreferences(Context context) {
		setMyMovies(context, false);
		setMyMoviesValue(context, "");
		setMyMoviesStatus(context, false);
		setMyTheatre(context, false);
		setMyTheatreValue(context, "");
		setMyTheatreStatus(context, false);
		setFandango(context, false);
		setFandangoValue(context, "");
		setFandangoStatus(context, false);
		setEmail(context, false);
		setEmailValue(context, "");
		setEmailStatus(context, false);
		setSMS(context, false);
		setSMSValue(context, "");
		setSMSStatus(context, false);

		// The writes have no dependency on one another, so their order does not affect the final
		// state.
		setTrailer(context, false);
		setTrailerValue(context, "");
		setTrailerStatus(context, false);

		setMyMoviesProfile(context, false);
		setMyMoviesProfileValue(context, "");
		setMyMoviesProfileStatus(context, false);
	}
}
