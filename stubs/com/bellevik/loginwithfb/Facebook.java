/*
 * Stand-in for the Facebook SDK's session object (Facebook), which is not in the tree. It holds the
 * access token and its expiry; the sign-in service can't be reached, so authorize() reports an
 * error to its DialogListener and requests fail with an IOException.
 */
package com.bellevik.loginwithfb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook {

	private final String appId;
	private String accessToken;
	private long accessExpires;

	/**
	 * Callbacks of the login dialog.
	 */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @return the expiry time in milliseconds, 0 for a token that does not expire
	 */
	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	/**
	 * True when a token is held and has not expired.
	 */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Starts the login; the sign-in service can't be reached, so the listener gets onError.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// The listener hears onError before authorize() returns, whereas the SDK calls back later,
		// from its login dialog or activity.
		listener.onError(new DialogError("The Facebook login for app " + appId + " can't be reached"));
	}

	/**
	 * Hands an activity result of the login on; authorize() starts no activity, so there is none
	 * to take.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Asks the Graph API for the given path and returns the reply.
	 */
	public String request(String graphPath) throws MalformedURLException, IOException {
		throw new IOException("The Facebook service can't be reached: " + graphPath);
	}

	/**
	 * Drops the token here, then would end the session at the service, which can't be reached.
	 */
	public String logout(Context context) throws MalformedURLException, IOException {
		// The SDK's logout nulls the token only after the expireSession request returns; this one
		// nulls it first and then always throws.
		accessToken = null;
		accessExpires = 0;
		throw new IOException("The Facebook service can't be reached: auth.expireSession");
	}
}
