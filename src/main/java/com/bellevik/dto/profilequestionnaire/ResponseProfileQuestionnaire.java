/*
 * Reads the single Result string from the ProfileQuestionnaire reply, and returns the same
 * instance so the call can be chained.
 */
package com.bellevik.dto.profilequestionnaire;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the ProfileQuestionnaire call: "OK", or the server's message.
 */
public class ResponseProfileQuestionnaire {

	private String result;

	public String getResult() {
		return result;
	}

	/**
	 * Reads the reply's "Result" and returns this. Text that is no JSON object, or a reply
	 * without "Result", leaves the result as it was (null on a new instance).
	 */
	public ResponseProfileQuestionnaire fromJson(String json) {
		try {
			// Any failure is only logged, so a null result is the caller's only sign that the
			// reply was bad.
			result = new JSONObject(json).getString("Result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
