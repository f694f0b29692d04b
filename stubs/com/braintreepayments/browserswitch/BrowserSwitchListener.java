// Stand-in for the Braintree SDK's com.braintreepayments.browserswitch.BrowserSwitchListener, which
// can't be had: the callback that the Xamarin peer implements.
package com.braintreepayments.browserswitch;

import android.net.Uri;

/** Receives the result of a switch to the browser and back. */
public interface BrowserSwitchListener {

    void onBrowserSwitchResult(int requestCode, BrowserSwitchResult result, Uri returnUri);
}
