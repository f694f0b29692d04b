package com.bellevik.dto.poststubtofb;

/**
 * Mutable holder for a request that carries a stub id, an fBId and a comment; each field stays
 * null until its setter is called.
 */
public class RequestPostStubToFB {
	private String stubId;
	private String fBId;
	private String comment;

	public String getStubId() {
		return stubId;
	}

	public void setStubId(String stubId) {
		this.stubId = stubId;
	}

	public String getfBId() {
		return fBId;
	}

	public void setfBId(String fBId) {
		this.fBId = fBId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
