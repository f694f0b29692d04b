/*
 * Fills a theatre's id and name from one JSON object; each key is read in its own try, so a
 * missing key only leaves that field null.
 */
package com.bellevik.dto.theatresforstubs;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {

	private String theatreId;
	private String name;

	/**
	 * Returns the id read from the "TheatreId" key.
	 */
	public String getMarketId() {
		return theatreId;
	}

	public void setMarketId(String marketId) {
		this.theatreId = marketId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Data fromJson(JSONObject data){
		try {
			theatreId = data.getString("TheatreId");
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
