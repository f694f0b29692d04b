/*
 * A plain holder for the AddToMyTheatre call: the profile, the device and the theatre location.
 */
package com.bellevik.dto.addtomytheatre;

/**
 * Parameters of the AddToMyTheatre call.
 */
public class RequestAddToMyTheatre {

	/**
	 * A primitive int, so an unset profile id is sent as 0.
	 */
	private int profileId;
	private String deviceId;
	/**
	 * A String, unlike the profile id, so the value is sent exactly as given, with any leading
	 * zeros kept.
	 */
	private String theatreLocationId;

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

	public String getTheatreLocationId() {
		return theatreLocationId;
	}

	public void setTheatreLocationId(String theatreLocationId) {
		this.theatreLocationId = theatreLocationId;
	}
}
