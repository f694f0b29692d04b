/*
 * Parses the AddFriendsToStub reply's "Result" from JSON text and returns this same object.
 */
package com.bellevik.dto.addfriendstostub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the AddFriendsToStub call: "OK", or the server's message.
 */
public class ResponseAddFriendsToStub {

	private String result;

	public String getResult() {
		return result;
	}

	/**
	 * Reads the reply's "Result" and returns this. Text that is no JSON object, or a reply
	 * without "Result", leaves the result as it was (null on a new instance).
	 */
	public ResponseAddFriendsToStub fromJson(String json) {
		try {
			result = new JSONObject(json).getString("Result");
		} catch (JSONException e) {
			// Only printed, so an unparseable reply shows up as a null result on a new object.
			e.printStackTrace();
		}
		// Returned even when parsing failed, so callers test the result for null.
		return this;
	}
}
