/*
 * Builds the JSON body for a theatre details request from a theatre id and a profile id.
 */
package com.bellevik.dto.gettheatredetails;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGetTheatreDetails {
	private String theatreId;
	private long profileId;

	public String getTheatreId() {
		return theatreId;
	}

	public void setTheatreId(String theatreId) {
		this.theatreId = theatreId;
	}

	public long getProfileId() {
		return profileId;
	}

	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}

	/**
	 * putOpt drops a null theatreId, but profileId is always written, so theatreId null and
	 * profileId 5 give {"profileId":5}; a JSONException yields an empty string.
	 */
	public String toJson() {
		String toJsonString = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.putOpt("theatreId", theatreId);
			jsonObject.putOpt("profileId", profileId);
			toJsonString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return toJsonString;
	}
}
