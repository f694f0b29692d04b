// Stand-in for Braintree's com.braintreepayments.api.UserCanceledException.
package com.braintreepayments.api;

/**
 * The user left the payment flow.
 */
public class UserCanceledException extends Exception {
	public UserCanceledException(String message) {
		super(message);
	}
}
