// Stand-in for Braintree's com.braintreepayments.api.CardNonce.
package com.braintreepayments.api;

/**
 * The one-time token that stands for a tokenized card.
 */
public class CardNonce {
	private final String string;

	CardNonce(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
