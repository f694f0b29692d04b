/*
 * Holds one movie from a movie-browse response: id, title, rating, running length, release date
 * and two poster image links, plus a client-side added flag. fromJson fills the fields from one
 * JSON object, while the setters and the seven-argument constructor let callers build or adjust
 * entries directly.
 */
package com.bellevik.dto.browsemovies;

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
     * Not read from JSON; starts false and only changes through setMovieAdded.
     */
    private boolean isMovieAdded;

    public boolean isMovieAdded() {
        return isMovieAdded;
    }

    public void setMovieAdded(boolean isMovieAdded) {
        this.isMovieAdded = isMovieAdded;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getmPAARating() {
        return mPAARating;
    }

    public void setmPAARating(String mPAARating) {
        this.mPAARating = mPAARating;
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

    public Data() {
    }

    /**
     * Copies all seven JSON-backed values; isMovieAdded stays at its false default.
     */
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

    /**
     * Reads each key in its own try block, so a missing or mistyped key only leaves that one field
     * unchanged (null, or 0 for featureLength, on a fresh object) while the remaining keys are
     * still read. Returns this, so new Data().fromJson(obj) yields the filled entry.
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
            // getInt also accepts a numeric string, so "FeatureLength": 118 and "FeatureLength":
            // "118" both give 118.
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

        // Read last; a failure here is only logged, and the entry still comes back with every
        // earlier field set.
        try {
            oneSheetImageURLBig = jsonObject.getString("OneSheetImageURLBig");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

}
