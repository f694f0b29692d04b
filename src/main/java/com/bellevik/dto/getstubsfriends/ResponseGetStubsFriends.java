/*
 * Parses a response string's "Friends" array into a list of the getstubfriends Friends objects,
 * one per array element, exposed through getFriendsArray.
 */
package com.bellevik.dto.getstubsfriends;

import com.bellevik.dto.getstubfriends.Friends;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same parsing as the getstubfriends response, into its Friends type, so that the stub book can
 * hold and tick them.
 */
public class ResponseGetStubsFriends {
	ArrayList<Friends> friendsArray;

	public ArrayList<Friends> getFriendsArray() {
		return friendsArray;
	}

	public void setFriendsArray(ArrayList<Friends> friendsArray) {
		this.friendsArray = friendsArray;
	}

	public ResponseGetStubsFriends fromJson(String jsonString) {

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObject.getJSONArray("Friends");
			if (jsonArray != null) {
				// A fresh list replaces any earlier one, so calling fromJson twice does not merge
				// results.
				friendsArray = new ArrayList<Friends>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Friends mfriends = new Friends();
					friendsArray.add(mfriends
							.fromJson(jsonArray.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			// On failure this is still returned, holding the friends added before the bad element,
			// or the old list if parsing failed at once.
			e.printStackTrace();
		}
		return this;
	}
}
