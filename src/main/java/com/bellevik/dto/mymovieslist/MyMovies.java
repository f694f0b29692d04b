/*
 * Holds one record of id, profile id, movie id and creation date, filled from a JSON object keyed
 * Id, ProfileId, MovieId and CreationDate. ResponseMyMoviesList builds its list from instances of
 * this class.
 */
package com.bellevik.dto.mymovieslist;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMovies {
    private int id;
    private long profileId;
    private String movieId;
    private String creationDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves only that field
     * at its current value (0 or null on a fresh instance) while later keys are still read. Errors
     * are printed, not thrown, and the instance is returned either way.
     */
    public MyMovies fromJson(JSONObject jsonObject) {
        try {
            id = jsonObject.getInt("Id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            profileId = jsonObject.getLong("ProfileId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            movieId = jsonObject.getString("MovieId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            creationDate = jsonObject.getString("CreationDate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sets all four fields directly without JSON; the no-argument constructor leaves them at Java
     * defaults for fromJson to fill.
     */
    public MyMovies(int _id, long _profileId, String _movieId, String _creationDate) {
        this.id = _id;
        this.profileId = _profileId;
        this.movieId = _movieId;
        this.creationDate = _creationDate;
    }

    public MyMovies() {

    }

}
