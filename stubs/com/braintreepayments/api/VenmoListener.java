// Stand-in for Braintree's com.braintreepayments.api.VenmoListener.
package com.braintreepayments.api;

/**
 * Receives the outcome of a Venmo tokenization.
 */
public interface VenmoListener {
	void onVenmoSuccess(VenmoAccountNonce venmoAccountNonce);

	void onVenmoFailure(Exception error);
}
