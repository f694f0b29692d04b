/*
 * Stand-in for the Facebook sign-in library's account record (User), which is not in the tree:
 * the signed-in user's first and last name.
 */
package com.bellevik.facebook;

public class User {

	private final String first_name;
	private final String last_name;

	public User(String first_name, String last_name) {
		this.first_name = first_name;
		this.last_name = last_name;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getLast_name() {
		return last_name;
	}
}
