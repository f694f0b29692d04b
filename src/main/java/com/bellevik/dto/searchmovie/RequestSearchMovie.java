/*
 * Plain holder for the SearchMovie title and profile id; nothing here checks or trims the title.
 */
package com.bellevik.dto.searchmovie;

/**
 * Parameters of the SearchMovie call.
 */
public class RequestSearchMovie {

	private String title;
	private int profileId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
}
