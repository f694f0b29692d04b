package com.bellevik.dto.addtomymovie;

/**
 * DTO class for request add to my movie.
 *
 */
public class RequestAddToMyMovie {

    private String deviceID;
    private String movieID;
    /**
     * A primitive long, so an unset profile id reads as 0, not null.
     */
    private long profileID;

    /**
     * Returns the profile id.
     * @return profile id
     */
    public long getProfileID() {
        return profileID;
    }

    /**
     * Sets the profile id.
     * @param profileID profile id
     */
    public void setProfileID(long profileID) {
        this.profileID = profileID;
    }

    /**
     * Returns the device id.
     * @return device id
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * Sets the device id.
     * @param deviceId device id
     */
    public void setDeviceID(String deviceId) {
        this.deviceID = deviceId;
    }

    /**
     * Returns the movie id.
     * @return movie id
     */
    public String getMovieID() {
        return movieID;
    }

    /**
     * Sets the movie id.
     * @param movieID movie id
     */
    public void setMovieID(String movieID) {
        this.movieID = movieID;
    }
}
