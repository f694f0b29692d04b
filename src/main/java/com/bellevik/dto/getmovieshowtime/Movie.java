/*
 * Maps a movie JSON object onto five fields. fromJson reads each key in its own try block, so one
 * missing or mistyped key prints a stack trace and leaves that field unchanged while the rest
 * still load. It returns this, so a caller can write new Movie().fromJson(obj).
 */
package com.bellevik.dto.getmovieshowtime;

import org.json.JSONException;
import org.json.JSONObject;

public class Movie {

    private String mPAARating;
    private String movieId;
    private String title;
    private String oneSheetImageURL;
    /**
     * Filled from the key spelled "FeatureLenght"; a value under any other spelling is not read,
     * and this stays 0 on a fresh instance.
     */
    private int featureLenght;

    public int getFeatureLenght() {
        return featureLenght;
    }

    public void setFeatureLenght(int featureLenght) {
        this.featureLenght = featureLenght;
    }

    public String getmPAARating() {
        return mPAARating;
    }

    public void setmPAARating(String mPAARating) {
        this.mPAARating = mPAARating;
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


    public String getOneSheetImageURL() {
        return oneSheetImageURL;
    }

    public void setOneSheetImageURL(String oneSheetImageURL) {
        this.oneSheetImageURL = oneSheetImageURL;
    }

    /**
     * Calling this twice on the same instance overwrites only the fields whose keys are present in
     * the second object; the rest keep their earlier values.
     */
    public Movie fromJson(JSONObject jsonObject) {
        try {
            movieId = jsonObject.getString("MovieId");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            title = jsonObject.getString("Title");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            oneSheetImageURL = jsonObject.getString("OneSheetImageURL");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            mPAARating = jsonObject.getString("MPAARating");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            featureLenght = jsonObject.getInt("FeatureLenght");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return this;
    }
}
