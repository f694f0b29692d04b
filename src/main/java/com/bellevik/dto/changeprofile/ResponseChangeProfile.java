/*
 * Reads the profile id from the ChangeProfile reply and returns it directly. The class keeps no
 * state, so one instance can be reused for every reply.
 */
package com.bellevik.dto.changeprofile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the ChangeProfile call: the id of the profile the server keeps for this device.
 */
public class ResponseChangeProfile {

	/**
	 * @return the reply's "ProfileId"
	 * @throws JSONException when the reply is no JSON object or has no "ProfileId", so that no
	 *             made-up id replaces the stored one
	 */
	public int fromJson(String json) throws JSONException {
		return new JSONObject(json).getInt("ProfileId");
	}
}
