/*
 * Carries the stub id for a friends request through a plain getter and setter.
 */
package com.bellevik.dto.getstubfriends;

public class RequestGetStubFriends {
	private String stubId;

	public String getStubId() {
		return stubId;
	}

	public void setStubId(String stubId) {
		this.stubId = stubId;
	}

}
