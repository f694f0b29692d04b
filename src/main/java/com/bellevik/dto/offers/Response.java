/*
 * Turns the inner "response" object into a list of Offers and a long date. Each array element goes
 * through Offers.fromJson, and the list is rebuilt on every call.
 */
package com.bellevik.dto.offers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offers the server sends, and the server's current date, which the next request sends back
 * so that only newer offers come.
 */
public class Response {

	private ArrayList<Offers> offers;
	private long currentDate;

	/**
	 * @return the offers; empty when the reply had none
	 */
	public ArrayList<Offers> getOffers() {
		return offers;
	}

	public long getCurrentDate() {
		return currentDate;
	}

	/**
	 * De-serialize from Json to Object. A missing "offers" array gives an empty list; a bad
	 * element ends the list there.
	 * @param jsonObject - the "response" object
	 * @return this Response
	 */
	public Response fromJson(JSONObject jsonObject) {
		// A new list on each call, so calling fromJson twice does not add to the offers from the
		// first call.
		offers = new ArrayList<Offers>();
		try {
			JSONArray jArray = jsonObject.getJSONArray("offers");
			for (int i = 0; i < jArray.length(); i++) {
				offers.add(new Offers().fromJson(jArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Read after the array, so a bad offers array still leaves currentDate set; a missing
			// key keeps the old value, which is 0 on a new instance.
			currentDate = jsonObject.getLong("currentDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
