/*
 * Maps one nested JSON object to the name and id of the friend who shared a stub, and returns the
 * same instance for chaining.
 */
package com.bellevik.dto.getmystubs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The friend who shared a stub.
 */
public class SharedBy {

	private String name;
	private String fBId;

	public String getName() {
		return name;
	}

	public String getfBId() {
		return fBId;
	}

	/**
	 * Fills this from the "SharedBy" object and returns it; each key is read on its own.
	 */
	public SharedBy fromJson(JSONObject jsonObject) {
		try {
			name = jsonObject.getString("Name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Uses getString, so a missing FBId is caught and logged and fBId stays null on a new
			// instance.
			fBId = jsonObject.getString("FBId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
