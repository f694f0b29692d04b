/*
 * Holds one movie from a browse response with the same JSON-backed fields as the general browse
 * entry, plus public marker flags and an added flag that starts true. Identity is the movieId
 * alone: equals and hashCode ignore every other field, so list lookups such as contains or remove,
 * and hash sets, match entries by id.
 */
package com.bellevik.dto.browsemymovies;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {
	private String movieId;
	private String title;
	private String mPAARating;
	private int featureLength;
	private String releaseDate;
	private String oneSheetImageURL;
	private String oneSheetImageURLBig;
	/**
	 * Public marker flags; neither constructor nor fromJson sets them, so they stay false unless a
	 * caller assigns them.
	 */
	public boolean isDummy;
	public boolean isLoadMore, isLoadMore2;

	/**
	 * True for every new instance, whichever constructor is used; fromJson does not touch it.
	 */
	private boolean isMovieAdded = true;

	public Data() {

	}

	public Data(String movieId, String title, String mPAARating,
			int featureLength, String releaseDate, String oneSheetImageURL,
			String oneSheetImageURLBig) {

		this.movieId = movieId;
		this.title = title;
		this.mPAARating = mPAARating;
		this.featureLength = featureLength;
		this.releaseDate = releaseDate;
		this.oneSheetImageURL = oneSheetImageURL;
		this.oneSheetImageURLBig = oneSheetImageURLBig;
	}

	public String getOneSheetImageURLBig() {
		return oneSheetImageURLBig;
	}

	public void setOneSheetImageURLBig(String oneSheetImageURLBig) {
		this.oneSheetImageURLBig = oneSheetImageURLBig;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getmPAARating() {
		return mPAARating;
	}

	public void setmPAARating(String mPAARating) {
		this.mPAARating = mPAARating;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFeatureLength() {
		return featureLength;
	}

	public void setFeatureLength(int featureLength) {
		this.featureLength = featureLength;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getOneSheetImageURL() {
		return oneSheetImageURL;
	}

	public void setOneSheetImageURL(String oneSheetImageURL) {
		this.oneSheetImageURL = oneSheetImageURL;
	}

	/**
	 * Each key is read in its own try, so one missing or mistyped key leaves just that field as it
	 * was and the other keys still load; returns this for chaining.
	 */
	public Data fromJson(JSONObject jsonObject) {
		try {
			movieId = jsonObject.getString("MovieId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			title = jsonObject.getString("Title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			mPAARating = jsonObject.getString("MPAARating");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			featureLength = jsonObject.getInt("FeatureLength");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			releaseDate = jsonObject.getString("ReleaseDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			oneSheetImageURL = jsonObject.getString("OneSheetImageURL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			oneSheetImageURLBig = jsonObject.getString("OneSheetImageURLBig");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public boolean isMovieAdded() {
		return isMovieAdded;
	}

	public void setMovieAdded(boolean isMovieAdded) {
		this.isMovieAdded = isMovieAdded;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: movieId "42" gives 31 + "42".hashCode(); a null id gives 31, consistent with
		// equals treating two null ids as equal.
		result = prime * result + ((movieId == null) ? 0 : movieId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check: an instance of a subclass never equals a Data, even with the same
		// movieId.
		if (getClass() != obj.getClass())
			return false;
		Data other = (Data) obj;
		// Entries with equal movieId are equal even when title, flags or other fields differ.
		if (movieId == null) {
			if (other.movieId != null)
				return false;
		} else if (!movieId.equals(other.movieId))
			return false;
		return true;
	}
}
