// Stand-in for Braintree's com.braintreepayments.api.VenmoAccountNonce.
package com.braintreepayments.api;

/**
 * The one-time token that stands for a Venmo account.
 */
public class VenmoAccountNonce {
	private final String string;

	VenmoAccountNonce(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
