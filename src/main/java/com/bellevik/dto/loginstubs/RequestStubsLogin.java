/*
 * Plain holder for the login email and password. Both are kept as ordinary strings, and nothing
 * here checks either one.
 */
package com.bellevik.dto.loginstubs;

/**
 * Parameters of the Stubs login call.
 */
public class RequestStubsLogin {

	private String email;
	private String password;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
