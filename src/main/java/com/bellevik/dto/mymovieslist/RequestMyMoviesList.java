/*
 * Plain holder for the MyMoviesList parameters. The profile id is a long here, while other
 * requests use int, so wider values fit.
 */
package com.bellevik.dto.mymovieslist;

/**
 * Parameters of the MyMoviesList call.
 */
public class RequestMyMoviesList {

	private long profileId;
	private String deviceId;

	public long getProfileId() {
		return profileId;
	}

	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
