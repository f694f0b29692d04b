// Stand-in for the Braintree SDK's com.braintreepayments.api.interfaces.ThreeDSecureLookupListener,
// which can't be had: the callback that the Xamarin peer implements.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.ThreeDSecureLookup;
import com.braintreepayments.api.models.ThreeDSecureRequest;

/** Receives the result of a 3-D Secure lookup for a request. */
public interface ThreeDSecureLookupListener {

    void onLookupComplete(ThreeDSecureRequest request, ThreeDSecureLookup lookup);
}
