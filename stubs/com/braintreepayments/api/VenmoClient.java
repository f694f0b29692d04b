// Stand-in for Braintree's com.braintreepayments.api.VenmoClient: the Venmo app is looked up on
// the device; with it there, the stand-in gateway (BraintreeClient) answers, declining by default.
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.UUID;

/**
 * Venmo app switch and tokenization.
 */
public class VenmoClient {
	static final String VENMO_PACKAGE = "com.venmo";

	private final BraintreeClient braintreeClient;
	private VenmoListener listener;

	public VenmoClient(Activity activity, BraintreeClient braintreeClient) {
		this.braintreeClient = braintreeClient;
	}

	public void setListener(VenmoListener listener) {
		this.listener = listener;
	}

	/** True when the Venmo app is installed. */
	public boolean isVenmoAppSwitchAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo(VENMO_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Opens the Venmo app's page in the store. */
	public void showVenmoInGooglePlayStore(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + VENMO_PACKAGE)));
	}

	public void tokenizeVenmoAccount(Activity activity, VenmoRequest request) {
		// Answers at once without leaving the app; Braintree's client switches to the Venmo app
		// and reports only when the user comes back.
		String refusal = isVenmoAppSwitchAvailable(activity) ? braintreeClient.refusal() : "Venmo is not installed";
		if (refusal != null) {
			listener.onVenmoFailure(new Exception(refusal));
		} else {
			listener.onVenmoSuccess(new VenmoAccountNonce("tokenvenmo_" + UUID.randomUUID().toString().replace("-", "_")));
		}
	}
}
