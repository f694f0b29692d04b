/*
 * Holds one record of id, profile id, theatre location id and creation date, filled from a JSON
 * object keyed Id, ProfileId, TheatreLocationId and CreationDate. ResponseMyTheatresList builds
 * its list from these.
 */
package com.bellevik.dto.mytheatrelist;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTheatres {
    private int id;
    private long profileId;
    private String theatreLocationId;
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

    /**
     * Returns theatreLocationId, the field filled from the TheatreLocationId key; setMovieId below
     * writes the same field.
     */
    public String getMovieId() {
        return theatreLocationId;
    }

    public void setMovieId(String theatreLocationId) {
        this.theatreLocationId = theatreLocationId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Reads each key in a separate try block, so one missing or wrongly typed key leaves only that
     * field unchanged (0 or null on a new instance) and the rest are still parsed. CreationDate
     * catches any exception, the others only JSONException.
     */
    public MyTheatres fromJson(JSONObject jsonObject) {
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
            theatreLocationId = jsonObject.getString("TheatreLocationId");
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

    public MyTheatres(int _id, long _profileId, String _theatreId, String _creationDate) {
        this.id = _id;
        this.profileId = _profileId;
        this.theatreLocationId = _theatreId;
        this.creationDate = _creationDate;
    }

    public MyTheatres() {

    }

}
