/*
 * A plain holder with no logic: each setter stores its value as given and each getter returns it
 * unchanged, with no checks or defaults, so an unset date reads as 0 and an unset image or text as
 * null.
 */
package com.bellevik.model;

/**
 * A stored contest: its dates (seconds since 1970), images and the messages it shares.
 */
public class Contest {

	private int contestId;
	private long contestStartDate;
	private long contestEndDate;
	private long winnerAnnouncetDate;
	/**
	 * The getter and setter hand over the same array, not a copy, so a change made to it by a
	 * caller shows in this contest.
	 */
	private byte[] movieImage;
	/**
	 * Each image is kept both as bytes and as a URL; the two are set separately and nothing here
	 * keeps them in step.
	 */
	private String movieImageURL;
	/**
	 * As with the movie image, this array is shared with whoever set or read it.
	 */
	private byte[] ticketImage;
	private String ticketImageURL;
	private String rulesPageURL;
	private String faceBookMsg;
	private String twitterMsg;

	public void setContestId(int contestId) {
		this.contestId = contestId;
	}

	public long getContestStartDate() {
		return contestStartDate;
	}

	public void setContestStartDate(long contestStartDate) {
		this.contestStartDate = contestStartDate;
	}

	public long getContestEndDate() {
		return contestEndDate;
	}

	public void setContestEndDate(long contestEndDate) {
		this.contestEndDate = contestEndDate;
	}

	public void setWinnerAnnouncetDate(long winnerAnnouncetDate) {
		this.winnerAnnouncetDate = winnerAnnouncetDate;
	}

	public byte[] getMovieImage() {
		return movieImage;
	}

	public void setMovieImage(byte[] movieImage) {
		this.movieImage = movieImage;
	}

	public void setMovieImageURL(String movieImageURL) {
		this.movieImageURL = movieImageURL;
	}

	public byte[] getTicketImage() {
		return ticketImage;
	}

	public void setTicketImage(byte[] ticketImage) {
		this.ticketImage = ticketImage;
	}

	public void setTicketImageURL(String ticketImageURL) {
		this.ticketImageURL = ticketImageURL;
	}

	public String getRulesPageURL() {
		return rulesPageURL;
	}

	public void setRulesPageURL(String rulesPageURL) {
		this.rulesPageURL = rulesPageURL;
	}

	public String getFaceBookMsg() {
		return faceBookMsg;
	}

	public void setFaceBookMsg(String faceBookMsg) {
		this.faceBookMsg = faceBookMsg;
	}

	public String getTwitterMsg() {
		return twitterMsg;
	}

	public void setTwitterMsg(String twitterMsg) {
		this.twitterMsg = twitterMsg;
	}
}
