/*
 * Turns the login reply text into a result string and an account id. An instance is made, fromJson
 * runs once, and the getters then return what parsing found.
 */
package com.bellevik.dto.loginstubs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the Stubs login call: the account id on success, else the server's message.
 */
public class ResponseStubsLogin {

	private String result;
	private String accountId;

	public String getResult() {
		return result;
	}

	public String getAccountId() {
		return accountId;
	}

	/**
	 * Fills this from the reply and returns it. Each key is read on its own: one that is missing
	 * leaves its field as it was (null on a new instance), and text that is no JSON object leaves
	 * every field so.
	 */
	public ResponseStubsLogin fromJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			try {
				result = jsonObject.getString("Result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Read even when Result failed, since each key has its own try, so a reply with
				// only AccountId still sets it.
				accountId = jsonObject.getString("AccountId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
