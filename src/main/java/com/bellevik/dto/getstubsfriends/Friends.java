/*
 * Maps one element of a friends array to a name and an optional Facebook id. fromJson overwrites
 * only the fields whose keys it finds, so each element needs a fresh instance.
 */
package com.bellevik.dto.getstubsfriends;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend a stub is shared with: a Facebook friend has a Facebook id, another friend only a name.
 */
public class Friends {

	private String name;
	private String fBId;

	public String getName() {
		return name;
	}

	/**
	 * @return the Facebook id, or null for a friend who is not on Facebook
	 */
	public String getfBId() {
		return fBId;
	}

	/**
	 * Fills this friend from one element of "Friends" and returns it; each key is read on its own.
	 */
	public Friends fromJson(JSONObject jsonObject) {
		try {
			name = jsonObject.getString("Name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A friend who is not on Facebook comes without "FBId" or with null there; fBId stays
		// null for both.
		if (!jsonObject.isNull("FBId")) {
			// Reached only when FBId holds a value that is not null, so optString's empty default
			// never applies here.
			fBId = jsonObject.optString("FBId");
		}
		return this;
	}
}
