/*
 * Maps one element of the markets array to an id and a display name, both kept as text, and
 * returns the same instance.
 */
package com.bellevik.dto.homemarketforstubs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One home market a Stubs member can choose.
 */
public class Data {

	private String marketId;
	private String name;

	public String getMarketId() {
		return marketId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Fills this market from one element of "Data" and returns it; each key is read on its own.
	 */
	public Data fromJson(JSONObject data) {
		try {
			// A missing MarketId is only logged, so marketId stays null rather than becoming an
			// empty id.
			marketId = data.getString("MarketId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			name = data.getString("Name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
