package com.bellevik.dto.searchtheatre;

/**
 * Search request. profileId is an int defaulting to 0, and theatreName stays null until set.
 */
public class RequestSearchTheatre {

	private int profileId;
	private String theatreName;
	
	/**
	 * @return profileId
	 */
	public int getProfileId() {
		return profileId;
	}

	/**
	 * @param profileId 
	 * Sets profileId
	 */
	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
	/**
	 * @return theatreName
	 */
	public String getTheatreName() {
		return theatreName;
	}
	/**
	 * @param theatreName 
	 * Sets theatreName
	 */
	public void setTheatreName(String theatreName) {
		this.theatreName = theatreName;
	}
	
}
