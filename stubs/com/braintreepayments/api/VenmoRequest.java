// Stand-in for Braintree's com.braintreepayments.api.VenmoRequest.
package com.braintreepayments.api;

/**
 * A Venmo authorization request; the usage says single (1) or multiple (2) use.
 */
public class VenmoRequest {
	final int paymentMethodUsage;

	public VenmoRequest(int paymentMethodUsage) {
		this.paymentMethodUsage = paymentMethodUsage;
	}
}
