// Stand-in for Braintree's com.braintreepayments.api.CardTokenizeCallback.
package com.braintreepayments.api;

/**
 * Receives a nonce, or the error that prevented one.
 */
public interface CardTokenizeCallback {
	void onResult(CardNonce cardNonce, Exception error);
}
