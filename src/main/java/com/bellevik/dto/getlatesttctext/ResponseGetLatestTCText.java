/*
 * Turns the GetLatestTCText reply text into two strings. An instance is made, fromJson runs once,
 * and the getters then return only what that call could parse.
 */
package com.bellevik.dto.getlatesttctext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the GetLatestTCText call: "OK" and the text of the latest terms, or the server's
 * message.
 */
public class ResponseGetLatestTCText {

	private String result;
	private String tCText;

	public String getResult() {
		return result;
	}

	public String getTCText() {
		return tCText;
	}

	/**
	 * Fills this from the reply and returns it. Each key is read on its own: one that is missing
	 * leaves its field as it was (null on a new instance), and text that is no JSON object leaves
	 * every field so.
	 */
	public ResponseGetLatestTCText fromJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			try {
				result = jsonObject.getString("Result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Read even when Result was missing, since each key has its own try, so a reply
				// with only TCText still fills it.
				tCText = jsonObject.getString("TCText");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
