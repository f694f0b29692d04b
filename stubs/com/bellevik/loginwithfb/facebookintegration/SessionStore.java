/*
 * Stand-in for the Facebook sample's session store (SessionStore), which is not in the tree: keeps
 * a Facebook session's token and expiry in the app's preferences.
 */
package com.bellevik.loginwithfb.facebookintegration;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevik.loginwithfb.Facebook;

public class SessionStore {

	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	/**
	 * Saves the session's token and expiry.
	 */
	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		return editor.commit();
	}

	/**
	 * Puts the saved token and expiry into the session.
	 * 
	 * @return whether the session is then valid
	 */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences saved = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		session.setAccessToken(saved.getString(TOKEN, null));
		session.setAccessExpires(saved.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	/**
	 * Forgets the saved session.
	 */
	public static void clear(Context context) {
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
