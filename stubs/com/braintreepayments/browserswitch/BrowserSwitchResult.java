// Stand-in for the Braintree SDK's com.braintreepayments.browserswitch.BrowserSwitchResult, which
// can't be had: a parameter type of the listener; the peer calls none of its members.
package com.braintreepayments.browserswitch;

/** How a switch to the browser ended. */
public class BrowserSwitchResult {
}
