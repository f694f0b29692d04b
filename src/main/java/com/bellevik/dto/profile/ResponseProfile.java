/*
 * Reads an integer profile identity out of a JSON response text.
 */
package com.bellevik.dto.profile;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseProfile {

	private int profileID;

	public int getProfileID() {
		return profileID;
	}

	public void setProfileID(int profileID) {
		this.profileID = profileID;
	}

	/**
	 * A JSONException from parsing or from the Identity lookup is printed, and profileID keeps its
	 * prior value (0 if never set); the method returns this either way, so calls can be chained.
	 */
	public ResponseProfile fromJson(String profileResponse) {
		try {
			JSONObject profileJsonObject = new JSONObject(profileResponse);
			this.profileID = profileJsonObject.getInt("Identity");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

}
