/*
 * Plain holder for the GetMovieShowtimes parameters, filled through setters. Nothing here clears
 * the location fields that type does not pick, so a reused instance keeps their earlier values.
 */
package com.bellevik.dto.getmovieshowtime;

/**
 * Parameters of the GetMovieShowtimes call; the type tells where to look: 0 the position, 1 the
 * state, 2 the zip code.
 */
public class RequestGetMovieShowtimes {

	private int profileId;
	/**
	 * Kept as text; this class fixes no date format.
	 */
	private String showtimeDate;
	private String movieId;
	private String theatreId;
	/**
	 * Not checked: a value outside 0 to 2 is stored as given, and an unset type reads as 0.
	 */
	private int type;
	/**
	 * Coordinates are strings, so their format is up to the caller; nothing here parses them.
	 */
	private String latitude;
	private String longitude;
	private String state;
	private String zipCode;

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getShowtimeDate() {
		return showtimeDate;
	}

	public void setShowtimeDate(String showtimeDate) {
		this.showtimeDate = showtimeDate;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getTheatreId() {
		return theatreId;
	}

	public void setTheatreId(String theatreId) {
		this.theatreId = theatreId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
