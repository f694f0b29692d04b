/*
 * Turns a JSON response string into a list of Friends objects by reading the top-level "Friends"
 * array and handing each element to Friends.fromJson.
 */
package com.bellevik.dto.getstubfriends;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetStubFriends {
	ArrayList<Friends> friendsArray;

	public ArrayList<Friends> getFriendsArray() {
		return friendsArray;
	}

	public void setFriendsArray(ArrayList<Friends> friendsArray) {
		this.friendsArray = friendsArray;
	}

	/**
	 * On any JSONException the stack trace is printed and this is returned as is: an unparsable
	 * string leaves friendsArray untouched, while a bad element at index 2 leaves the two friends
	 * already added.
	 */
	public ResponseGetStubFriends fromJson(String jsonString) {

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObject.getJSONArray("Friends");
			if (jsonArray != null) {
				friendsArray = new ArrayList<Friends>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Friends mfriends = new Friends();
					friendsArray.add(mfriends
							.fromJson(jsonArray.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
