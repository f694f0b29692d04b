/*
 * Plain holder for the MyTheatresList parameters. The profile id is a long, so an int id widens
 * into it without a cast; the device id is free text.
 */
package com.bellevik.dto.mytheatrelist;

/**
 * Parameters of the MyTheatresList call.
 */
public class RequestMyTheatresList {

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
