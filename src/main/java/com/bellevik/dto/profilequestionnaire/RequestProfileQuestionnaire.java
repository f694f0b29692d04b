/*
 * Plain holder for the ProfileQuestionnaire parameters.
 */
package com.bellevik.dto.profilequestionnaire;

/**
 * Parameters of the ProfileQuestionnaire call: the answers as JSON text.
 */
public class RequestProfileQuestionnaire {

	private int profileId;
	/**
	 * Kept as one string; nothing here checks that it is valid JSON, so the caller must build that
	 * text.
	 */
	private String answers;

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}
}
