// Stand-in for the Braintree SDK's com.braintreepayments.api.models.ThreeDSecureRequest, which
// can't be had: a parameter type of the 3-D Secure listeners; the peers call none of its members.
package com.braintreepayments.api.models;

/** A 3-D Secure verification request. */
public class ThreeDSecureRequest {
}
