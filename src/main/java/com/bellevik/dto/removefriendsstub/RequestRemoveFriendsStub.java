/*
 * Holds a stub id and the other friend's id in a plain mutable bean; it does no parsing or JSON
 * output of its own.
 */
package com.bellevik.dto.removefriendsstub;

public class RequestRemoveFriendsStub {
	private String stubId;
	private String otherFriendId;

	public String getStubId() {
		return stubId;
	}

	public void setStubId(String stubId) {
		this.stubId = stubId;
	}

	public String getOtherFriendId() {
		return otherFriendId;
	}

	public void setOtherFriendId(String otherFriendId) {
		this.otherFriendId = otherFriendId;
	}


}
