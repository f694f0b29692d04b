/*
 * Stand-in for the Facebook sign-in library's Graph API client (GraphApi), which is not in the
 * tree. With no signed-in session and no service to reach, every call fails with
 * EasyFacebookError.
 */
package com.bellevik.facebook;

import java.util.List;

public class GraphApi {

	private final Facebook facebook;

	public GraphApi(Facebook facebook) {
		this.facebook = facebook;
	}

	private EasyFacebookError notSignedIn() {
		return new EasyFacebookError("Not signed in: the Facebook service can't be reached");
	}

	public List<Person> getAllFriends() throws EasyFacebookError {
		throw notSignedIn();
	}

	public User getMyAccountInfo() throws EasyFacebookError {
		throw notSignedIn();
	}

	/**
	 * Posts a status with a link on a friend's wall (the user's own wall when friendID is null).
	 */
	public void setStatusOnFriendsWall(String message, String friendID, String picture, String name, String link)
			throws EasyFacebookError {
		throw notSignedIn();
	}

	/**
	 * Posts a status with a picture, link, name, caption and description on a friend's wall.
	 */
	public void setStatusOnFriendsWall(String message, String friendID, String picture, String link, String name,
			String caption, String description) throws EasyFacebookError {
		throw notSignedIn();
	}
}
