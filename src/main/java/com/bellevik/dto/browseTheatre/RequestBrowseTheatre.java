/*
 * Holds the BrowseTheatre parameters set by the caller, keeping every position, zip and state
 * value as text.
 */
package com.bellevik.dto.browseTheatre;

/**
 * Parameters of the BrowseTheatre call; the request type tells which are sent: 0 the position, 1
 * the zip code, 2 the state.
 */
public class RequestBrowseTheatre {

	private int requestType;
	private String latitude;
	private String longitude;
	private String zipCode;
	private String stateId;

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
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

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	/**
	 * Keeps the position as text, the form in which it is sent.
	 */
	public void setLocation(double latitude, double longitude) {
		// Double.toString gives plain decimals for most coordinates, so 40.5 becomes "40.5". A
		// magnitude below 0.001 comes out in exponent form, so 0.0005 becomes "5.0E-4".
		this.latitude = Double.toString(latitude);
		this.longitude = Double.toString(longitude);
	}
}
