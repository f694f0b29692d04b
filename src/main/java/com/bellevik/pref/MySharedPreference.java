/*
 * Each call looks up the preferences file again through the given context, so any context of the
 * app reaches the same stored values and nothing is cached in this class. Writes use commit, which
 * finishes writing before the setter returns, so a getter called right after sees the new value.
 */
package com.bellevik.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static get/put helpers over the application's one SharedPreferences file. Every getter takes
 * the key, the value returned when the key was never written, and a context; every setter takes
 * the key, the value and a context, and commits at once.
 */
public class MySharedPreference {

	/**
	 * Name of the preferences file shared by all the pref classes.
	 */
	public static final String PREFERENCES_NAME = "bellevik_preferences";

	private static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int defaultValue, Context context) {
		// A key stored under another type makes the getter throw ClassCastException instead of
		// returning the default.
		return getPreferences(context).getInt(key, defaultValue);
	}

	public static void putInt(String key, int value, Context context) {
		// commit blocks the calling thread until the write is done.
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defaultValue, Context context) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value, Context context) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(String key, String defaultValue, Context context) {
		return getPreferences(context).getString(key, defaultValue);
	}

	public static void putString(String key, String value, Context context) {
		// A null value removes the key, so the next getString returns its default.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static long getLong(String key, long defaultValue, Context context) {
		return getPreferences(context).getLong(key, defaultValue);
	}

	public static void putLong(String key, long value, Context context) {
		getPreferences(context).edit().putLong(key, value).commit();
	}

	public static float getFloat(String key, float defaultValue, Context context) {
		return getPreferences(context).getFloat(key, defaultValue);
	}

	public static void putFloat(String key, float value, Context context) {
		getPreferences(context).edit().putFloat(key, value).commit();
	}
}
