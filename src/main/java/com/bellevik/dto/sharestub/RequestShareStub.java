package com.bellevik.dto.sharestub;

/**
 * Holds the stub id and friend id for a share. Accessor names keep the field's fB casing, as in
 * getfBFriendId.
 */
public class RequestShareStub {
	private String stubId;
	private String fBFriendId;

	/**
	 * @return stubId
	 */
	public String getStubId() {
		return stubId;
	}

	/**
	 * @param stubId
	 *            Sets stubId
	 */
	public void setStubId(String stubId) {
		this.stubId = stubId;
	}

	/**
	 * @return fBFriendId
	 */
	public String getfBFriendId() {
		return fBFriendId;
	}

	/**
	 * @param fBFriendId
	 *            Sets fBFriendId
	 */
	public void setfBFriendId(String fBFriendId) {
		this.fBFriendId = fBFriendId;
	}

}
