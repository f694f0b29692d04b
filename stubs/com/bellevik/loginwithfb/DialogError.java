/*
 * Stand-in for the Facebook SDK's login dialog error (DialogError), which is not in the tree: the
 * login dialog could not be shown or load its page.
 */
package com.bellevik.loginwithfb;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	/**
	 * The SDK's DialogError also carries an error code and a failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
