/*
 * Stand-in for the Facebook sign-in library's session (Facebook), which is not in the tree. It
 * holds an access token; with no sign-in service to vouch for the token, the session is never
 * valid.
 */
package com.bellevik.facebook;

public class Facebook {

	private final String accessToken;

	public Facebook(FBLoginManager manager, String appID, String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * Always false: no sign-in service can be asked whether the token still holds, so the user
	 * counts as not signed in.
	 */
	public boolean sessionIsValid() {
		return false;
	}
}
