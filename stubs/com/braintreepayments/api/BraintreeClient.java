// Stand-in for Braintree's com.braintreepayments.api.BraintreeClient: no gateway can be had, so
// payments are declined unless a test's own call lets the stand-in gateway accept them.
package com.braintreepayments.api;

import android.content.Context;

/**
 * Holds the context and the authorization (client token) the payment clients use.
 */
public class BraintreeClient {
	private static boolean acceptingPayments;

	final Context context;
	final String authorization;

	public BraintreeClient(Context context, String authorization) {
		this.context = context.getApplicationContext();
		this.authorization = authorization;
	}

	/** Lets the stand-in gateway accept (true) or decline (false, the default) payments. */
	public static void setAcceptingPayments(boolean accepting) {
		acceptingPayments = accepting;
	}

	/**
	 * The reason the gateway refuses this client's payment, or null when it accepts it.
	 */
	String refusal() {
		// Only a blank token is refused here; Braintree's client rejects any token it cannot
		// parse.
		if (authorization.trim().isEmpty()) {
			return "Authorization is invalid";
		}
		return acceptingPayments ? null : "Payment declined";
	}
}
