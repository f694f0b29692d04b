/*
 * Carries the BrowseMyTheatre parameters together with the profile and device ids. It only stores
 * what the caller sets, so fields the request type does not use may stay null.
 */
package com.bellevik.dto.browsemytheatre;

/**
 * Parameters of the BrowseMyTheatre call; the request type tells which are sent: 0 the position, 1
 * the zip code, 2 the state.
 */
public class RequestBrowseMyTheatre {

	private int requestType;
	private String latitude;
	private String longitude;
	private String zipCode;
	private String state;
	/**
	 * An int here, while the other requests in these files keep the profile id as text.
	 */
	private int profileId;
	private String deviceId;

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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Keeps the position as text, the form in which it is sent.
	 */
	public void setLocation(double latitude, double longitude) {
		// Double.toString is used, so a value such as -0.0004 is kept as "-4.0E-4" instead of a
		// plain decimal.
		this.latitude = Double.toString(latitude);
		this.longitude = Double.toString(longitude);
	}
}
