/*
 * Reads two integer scores from a JSON object the caller has already parsed. A score that is
 * missing or not a number reads as 0.
 */
package com.bellevik.dto.getmoviedetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audience and critics scores of a movie, in percent.
 */
public class Ratings {

	private int audienceScore;
	private int criticsScore;

	public int getAudienceScore() {
		return audienceScore;
	}

	public int getCriticsScore() {
		return criticsScore;
	}

	/**
	 * Fills the scores from the "Ratings" object and returns this; a missing score stays 0.
	 */
	public Ratings fromJson(JSONObject jsonObject) {
		try {
			// getInt keeps only the whole part of a fractional number, so 85.7 gives 85.
			audienceScore = jsonObject.getInt("AudienceScore");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			criticsScore = jsonObject.getInt("CriticsScore");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
