/*
 * A plain holder for the AddFriendsAndPostFB call: the stub, its friends and a comment, all as
 * strings.
 */
package com.bellevik.dto.addfriendsandpostfb;

/**
 * Parameters of the AddFriendsAndPostFB call: the stub, the friends (comma separated) and the
 * comment to post.
 */
public class RequestAddFriendsAndPostFB {

	private String stubId;
	/**
	 * A single comma-separated string such as "12,34"; StringUtil.split(friends, ',') would turn
	 * it back into pieces.
	 */
	private String friends;
	private String comment;

	public String getStubId() {
		return stubId;
	}

	public void setStubId(String stubId) {
		this.stubId = stubId;
	}

	public String getFriends() {
		return friends;
	}

	public void setFriends(String friends) {
		this.friends = friends;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
