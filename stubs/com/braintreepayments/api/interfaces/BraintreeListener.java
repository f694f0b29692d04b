// Stand-in for the Braintree SDK's com.braintreepayments.api.interfaces.BraintreeListener, which
// can't be had: the marker that the Xamarin peer implements.
package com.braintreepayments.api.interfaces;

/** The common type of the listeners a Braintree client calls back. */
public interface BraintreeListener {
}
