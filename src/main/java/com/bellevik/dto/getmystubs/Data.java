/*
 * Represents one ticket stub: title, time, ticket count, comment, rating, a new-flag and,
 * optionally, who shared it. fromJson reads each JSON key in its own try block, so a missing or
 * mistyped key leaves that field unchanged while the others still load, then returns this. The
 * shared flag is derived rather than read: it records whether a "SharedBy" object was parsed.
 */
package com.bellevik.dto.getmystubs;

import com.bellevik.utils.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {

    private String stubId;
    private String movieTitle;
    /**
     * Numeric form of the "Datetime" string as returned by NativeHelper.getTime.
     */
    private long datetime;
    private int numberOfTickets;
    private String comment;
    private SharedBy sharedBy;
    /**
     * Read from the key "StubsRate", not from a key named after the field.
     */
    private int starRating;
    private boolean shared;
    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getStubId() {
        return stubId;
    }

    public void setStubId(String stubId) {
        this.stubId = stubId;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getNumberOfTickets() {
        return numberOfTickets;
    }

    public void setNumberOfTickets(int numberOfTickets) {
        this.numberOfTickets = numberOfTickets;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public SharedBy getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(SharedBy sharedBy) {
        this.sharedBy = sharedBy;
    }

    public Data fromJson(JSONObject jsonObject) {
        try {
            stubId = jsonObject.getString("StubId");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            movieTitle = jsonObject.getString("MovieTitle");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            datetime = NativeHelper.getTime(jsonObject.getString("Datetime"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            numberOfTickets = jsonObject.getInt("NumberOfTickets");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            comment = jsonObject.getString("Comment");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // A missing or non-object "SharedBy" throws JSONException, which sets shared to false
        // without printing anything. sharedBy then keeps its earlier value, which is null on a
        // fresh instance. shared becomes true only when this whole step finishes without that
        // exception.
        try {
            sharedBy = new SharedBy().fromJson(jsonObject
                    .getJSONObject("SharedBy"));
            shared = true;
        } catch (JSONException ex) {
            shared = false;
        }
        try {
            starRating = jsonObject.getInt("StubsRate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = jsonObject.getBoolean("IsNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /**
     * Neither flag is set by fromJson; both stay false unless a caller assigns them.
     */
    public boolean isLoadMore;
    public boolean isLoadMore2;
}
