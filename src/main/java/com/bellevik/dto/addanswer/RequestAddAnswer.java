/*
 * A plain holder for one AddAnswer call: which profile and device, which question, and the answer.
 */
package com.bellevik.dto.addanswer;

/**
 * Parameters of the AddAnswer call: one answer to a profile question.
 */
public class RequestAddAnswer {

	/**
	 * A primitive int, so an unset profile id is sent as 0.
	 */
	private int profileId;
	private String deviceId;
	private int questionId;
	/**
	 * The answer is held as text whatever kind of question it answers.
	 */
	private String answerValue;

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

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}
}
