/*
 * Stand-in for the Facebook sample's helper (Util), which is not in the tree: reads a Graph API
 * reply as JSON and turns an error reply into a FacebookError.
 */
package com.bellevik.loginwithfb.facebookintegration;

import com.bellevik.loginwithfb.FacebookError;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	/**
	 * @param response
	 *            a Graph API reply
	 * @return the reply as a JSON object
	 * @throws FacebookError
	 *             if the reply is "false" or holds an "error" object
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		if (response.equals("false"))
			throw new FacebookError("request failed");
		// A reply of true throws JSONException here, whereas the Facebook SDK's Util.parseJson
		// turns it into {value : true}.
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");
			throw new FacebookError(error.optString("message", "request failed"));
		}
		return json;
	}
}
