/*
 * Parses the ChangeEmailPreferences reply. Unlike most replies in these files it throws instead of
 * printing errors, and the value it returns is also kept for getResult.
 */
package com.bellevik.dto.changeemailpreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the ChangeEmailPreferences call.
 */
public class ResponseChangeEmailPreferences {

	private String result;

	public String getResult() {
		return result;
	}

	/**
	 * Reads the reply's "Result" ("OK" on success, else the server's message) and returns it.
	 * 
	 * @throws JSONException when the reply is no JSON object or has no "Result"
	 */
	public String fromJson(String json) throws JSONException {
		result = new JSONObject(json).getString("Result");
		return result;
	}
}
