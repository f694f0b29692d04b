/*
 * Stand-in for the Facebook sign-in library's error (EasyFacebookError), which is not in the tree.
 * Thrown by the GraphApi and FBLoginManager stand-ins when there is no signed-in session.
 */
package com.bellevik.facebook;

public class EasyFacebookError extends Exception {

	private static final long serialVersionUID = 1L;

	public EasyFacebookError(String message) {
		super(message);
	}
}
