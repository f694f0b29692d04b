/*
 * Stand-in for the Facebook SDK's error reply (FacebookError), which is not in the tree: an error
 * the Facebook service answered with.
 */
package com.bellevik.loginwithfb;

/**
 * The SDK's FacebookError is unchecked, a RuntimeException; this one is checked.
 */
public class FacebookError extends Exception {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
