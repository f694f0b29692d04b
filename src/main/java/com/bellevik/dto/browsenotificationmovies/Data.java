/*
 * Holds one movie from a notification-movies response, with a plain "Rating" key in place of
 * "MPAARating" and a single poster link. fromJson fills the six fields from a JSON object; getters
 * and setters expose them.
 */
package com.bellevik.dto.browsenotificationmovies;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {
    private String movieId;
    private String title;
    private String rating;
    private int featureLength;
    private String releaseDate;
    private String oneSheetImageURL;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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
     * Each key has its own try, so a missing key leaves only that field unchanged (null, or 0 for
     * featureLength, on a new object) and reading continues; returns this.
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
            rating = jsonObject.getString("Rating");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Like the string reads, a failure here is logged and skipped; "FeatureLength": 95 or
            // "95" both give 95.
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
            // Last key read; even if it fails, the entry is returned with all earlier fields set.
            oneSheetImageURL = jsonObject.getString("OneSheetImageURL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
