/*
 * Plain holder for the single email of ResetPassword; null until set.
 */
package com.bellevik.dto.resetpassword;

/**
 * Parameters of the ResetPassword call.
 */
public class RequestResetPassword {

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
