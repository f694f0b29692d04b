// Stand-in for the Braintree SDK's com.braintreepayments.api.models.ThreeDSecureLookup, which
// can't be had: a parameter type of the lookup listener; the peer calls none of its members.
package com.braintreepayments.api.models;

/** The result of a 3-D Secure lookup. */
public class ThreeDSecureLookup {
}
