/*
 * Stand-in for the Facebook sign-in library's login manager (FBLoginManager), which is not in the
 * tree. There is no sign-in service to reach, so login and loading a saved session end in the
 * activity's LoginListener.loginFail(); logout forgets the saved session and reports
 * logoutSuccess().
 */
package com.bellevik.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class FBLoginManager {

	private final Activity activity;
	private final String appID;

	/**
	 * @param activity
	 *            the screen asking for the login; it must implement LoginListener
	 * @param layout
	 *            the layout of the login screen
	 * @param appID
	 *            the Facebook application id, also the name of the preference file holding the
	 *            saved session
	 * @param permissions
	 *            the permissions the login asks for
	 */
	public FBLoginManager(Activity activity, int layout, String appID, String[] permissions) {
		this.activity = activity;
		this.appID = appID;
		Constant.fbManager = this;
		Constant.mListener = (LoginListener) activity;
	}

	public String getAppID() {
		return appID;
	}

	private SharedPreferences session() {
		return activity.getSharedPreferences(appID, Context.MODE_PRIVATE);
	}

	/**
	 * True when an access token from an earlier login is saved.
	 */
	public boolean existsSavedFacebook() {
		return session().getString("accessToken", "").length() > 0;
	}

	/**
	 * The saved token can't be checked with the sign-in service, so the login fails.
	 */
	public void loadFacebook() {
		Constant.mListener.loginFail();
	}

	/**
	 * The sign-in service can't be reached, so the login fails.
	 */
	public void login() {
		Constant.mListener.loginFail();
	}

	/**
	 * Forgets the saved session and reports the logout.
	 */
	public void logout(Facebook facebook) throws EasyFacebookError {
		session().edit().remove("accessToken").remove("username").remove("expireTime").commit();
		Constant.mListener.logoutSuccess();
	}

	public void displayToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
