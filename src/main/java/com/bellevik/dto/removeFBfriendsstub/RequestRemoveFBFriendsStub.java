package com.bellevik.dto.removeFBfriendsstub;

/**
 * Holds the stub id and friend id for a remove request. Both stay null until their setters run.
 */
public class RequestRemoveFBFriendsStub {

	private String stubId;
	private String fbFriendId;

	/**
	 * @return stubId
	 */
	public String getStubId() {
		return stubId;
	}


	/**
	 * @param stubId 
	 * Sets stubId
	 */
	public void setStubId(String stubId) {
		this.stubId = stubId;
	}


	/**
	 * @return fbFriendId
	 */
	public String getFbFriendId() {
		return fbFriendId;
	}


	/**
	 * @param fbFriendId 
	 * Sets fbFriendId
	 */
	public void setFbFriendId(String fbFriendId) {
		this.fbFriendId = fbFriendId;
	}

}
