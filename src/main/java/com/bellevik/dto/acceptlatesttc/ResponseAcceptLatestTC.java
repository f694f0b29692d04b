/*
 * Reads the AcceptLatestTC reply from JSON text into a single result string and returns itself for
 * chaining.
 */
package com.bellevik.dto.acceptlatesttc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the AcceptLatestTC call: "OK", or the server's message.
 */
public class ResponseAcceptLatestTC {

	private String result;

	public String getResult() {
		return result;
	}

	/**
	 * Reads the reply's "Result" and returns this. Text that is no JSON object, or a reply
	 * without "Result", leaves the result as it was (null on a new instance).
	 */
	public ResponseAcceptLatestTC fromJson(String json) {
		try {
			result = new JSONObject(json).getString("Result");
		} catch (JSONException e) {
			// The failure is only printed, so callers check getResult for null.
			e.printStackTrace();
		}
		// Returning this allows new ResponseAcceptLatestTC().fromJson(text).getResult().
		return this;
	}
}
