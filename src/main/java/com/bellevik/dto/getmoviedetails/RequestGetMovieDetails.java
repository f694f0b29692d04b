/*
 * Builds the JSON body for a movie-details request. toJson writes the movieId key, prints the
 * resulting text to standard output and returns it.
 */
package com.bellevik.dto.getmoviedetails;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGetMovieDetails {

	private String movieId;

	private long profileId;
	
	public long getProfileId() {
		return profileId;
	}

	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	
	public String toJson() {
		JSONObject jsonObject;
		String requrstStr = "";

		try {

			jsonObject = new JSONObject();
			// putOpt omits the key when movieId is null, which gives "{}". An empty string is
			// returned only if building the JSON throws.
			jsonObject.putOpt("movieId", movieId);

			requrstStr = jsonObject.toString();

			System.out.println(requrstStr);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return requrstStr;
	}
}
