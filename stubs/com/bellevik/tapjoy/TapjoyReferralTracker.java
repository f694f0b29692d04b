/*
 * Stand-in for the Tapjoy ad SDK's install-referrer receiver (TapjoyReferralTracker), which is not
 * in the tree. It reports nothing to an ad service.
 */
package com.bellevik.tapjoy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TapjoyReferralTracker extends BroadcastReceiver {

	/**
	 * The body is empty, so the install referrer in the intent is dropped; Tapjoy's receiver reads
	 * and keeps it.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
