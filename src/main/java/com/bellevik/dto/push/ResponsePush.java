/*
 * Reads one boolean, status, from the reply to a device token update.
 */
package com.bellevik.dto.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the device token update: whether the server stored the token.
 */
public class ResponsePush {

	private boolean status;

	public boolean isStatus() {
		return status;
	}

	/**
	 * Reads the reply's "status" and returns this; text that is no JSON object, or a reply without
	 * "status", leaves it false.
	 */
	public ResponsePush fromJson(String json) {
		try {
			// getBoolean also accepts the strings "true" and "false" in any case; any other value
			// throws, so status keeps its old value.
			status = new JSONObject(json).getBoolean("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
