/*
 * Reads and writes account settings and opt-in flags, each as one keyed value through
 * MySharedPreference, with the caller's Context passed on every call. Each getter supplies a
 * default when its key has no value: 0 for int flags, false for booleans, an empty string for text
 * and 0 for the birth date. The class holds no state of its own, so its methods can be called in
 * any order.
 */
package com.bellevik.pref;

import android.content.Context;

public class ApplicationPreferences {
    /**
     * Only a stored 1 reads as enabled; both the default 0 for a never-written key and the 2
     * written by setLocationEnabled(false) give false, so this getter cannot tell never set from
     * turned off.
     */
    public static boolean isLocationEnabled(Context context) {
        return MySharedPreference.getInt("lbs_state", 0, context) == 1;
    }

    public static void setLocationEnabled(boolean enabled, Context context) {
        // Writes 1 or 2 and never 0, so after any call the raw int no longer equals the unset
        // default.
        MySharedPreference.putInt("lbs_state", enabled ? 1 : 2, context);
    }

    public static boolean isPushEnabled(Context context) {
        // Uses the same int scheme as lbs_state: 1 is true, while 0 and 2 are false.
        return MySharedPreference.getInt("push_state", 0, context) == 1;
    }

    public static void setPushEnabled(boolean enabled, Context context) {
        MySharedPreference.putInt("push_state", enabled ? 1 : 2, context);
    }

    public static boolean isMobileOfferEnabled(Context context) {
        // The offer flags are plain booleans, unlike the location and push ints, so an unset key
        // and an explicit false read the same.
        return MySharedPreference.getBoolean("mobile_offer_state", false, context);
    }

    public static void setMobileOfferEnabled(boolean enabled, Context context) {
        MySharedPreference.putBoolean("mobile_offer_state", enabled, context);
    }

    public static boolean isEmailOfferEnabled(Context context) {
        return MySharedPreference.getBoolean("email_offer_state", false, context);
    }

    public static void setEmailOfferEnabled(boolean enabled, Context context) {
        MySharedPreference.putBoolean("email_offer_state", enabled, context);
    }

    public static String getMobile(Context context) {
        // Returns an empty string rather than null when nothing is stored, as every string getter
        // in this class does.
        return MySharedPreference.getString("acc_sett_mobile", "", context);
    }

    public static void setMobile(String mobile, Context context) {
        MySharedPreference.putString("acc_sett_mobile", mobile, context);
    }

    public static String getEmail(Context context) {
        return MySharedPreference.getString("acc_sett_email", "", context);
    }

    public static void setEmail(String email, Context context) {
        MySharedPreference.putString("acc_sett_email", email, context);
    }

    public static String getZipcode(Context context) {
        return MySharedPreference.getString("acc_sett_zipcode", "", context);
    }

    public static void setZipcode(String zipcode, Context context) {
        MySharedPreference.putString("acc_sett_zipcode", zipcode, context);
    }

    public static String getTheatre(Context context) {
        // The theatre and the theatre name use separate keys, and setting one leaves the other
        // untouched, so callers must write both to keep them matched.
        return MySharedPreference.getString("acc_sett_theatre", "", context);
    }

    public static void setTheatre(String theatre, Context context) {
        MySharedPreference.putString("acc_sett_theatre", theatre, context);
    }

    public static String getTheatreName(Context context) {
        return MySharedPreference.getString("acc_sett_theatre_name", "", context);
    }

    public static void setTheatreName(String theatre_name, Context context) {
        MySharedPreference.putString("acc_sett_theatre_name", theatre_name, context);
    }

    public static long getBirthDate(Context context) {
        return MySharedPreference.getLong("acc_sett_birthdate", 0, context);
    }

    public static void setBirthDate(long date, Context context) {
        MySharedPreference.putLong("acc_sett_birthdate", date, context);
    }

    public static String getFirstName(Context context) {
        return MySharedPreference.getString("first_name", "", context);
    }

    public static void setFirstName(String firstName, Context context) {
        MySharedPreference.putString("first_name", firstName, context);
    }

    public static String getLastName(Context context) {
        return MySharedPreference.getString("last_name", "", context);
    }

    public static void setLastName(String lastName, Context context) {
        MySharedPreference.putString("last_name", lastName, context);
    }

}
