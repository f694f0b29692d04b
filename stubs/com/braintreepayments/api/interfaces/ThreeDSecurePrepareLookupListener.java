// Stand-in for the Braintree SDK's
// com.braintreepayments.api.interfaces.ThreeDSecurePrepareLookupListener, which can't be had: the
// callback that the Xamarin peer implements.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.ThreeDSecureRequest;

/** Receives the data prepared for a 3-D Secure lookup of a request. */
public interface ThreeDSecurePrepareLookupListener {

    void onPrepareLookupComplete(ThreeDSecureRequest request, String clientData);
}
