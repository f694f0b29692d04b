/*
 * Turns the Base64 "image" text of the pre-home screen object into raw bytes through the project's
 * Base64.decode.
 */
package com.bellevik.dto.appconfig;

import com.bellevik.utils.Base64;

import org.json.JSONObject;

/**
 * The image shown before the home screen, sent as Base64 text.
 */
public class PreHomeScreen {

	private byte[] image;

	public byte[] getImage() {
		return image;
	}

	/**
	 * De-serialize from Json to Object. A missing or undecodable "image" leaves it null.
	 * @param jsonObject - the "preHomeScreen" object
	 * @return this PreHomeScreen
	 */
	public PreHomeScreen fromJson(JSONObject jsonObject) {
		try {
			image = Base64.decode(jsonObject.getString("image"));
		} catch (Exception e) {
			image = null;
		}
		return this;
	}
}
