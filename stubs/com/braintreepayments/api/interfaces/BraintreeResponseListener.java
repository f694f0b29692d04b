// Stand-in for the Braintree SDK's com.braintreepayments.api.interfaces.BraintreeResponseListener,
// which can't be had: the callback that the Xamarin peer implements.
package com.braintreepayments.api.interfaces;

/** Receives the response of a request. */
public interface BraintreeResponseListener {

    void onResponse(Object response);
}
