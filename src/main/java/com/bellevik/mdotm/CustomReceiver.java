/*
 * Passes each broadcast it receives to a new MdotmReceiver and then to a new
 * TapjoyReferralTracker, both getting the same context and intent in that order.
 */
package com.bellevik.mdotm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellevik.tapjoy.TapjoyReferralTracker;

public class CustomReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		MdotmReceiver mdotmReceiver=new MdotmReceiver();
		mdotmReceiver.onReceive(context, intent);
		TapjoyReferralTracker tapjoyReferralTracker=new TapjoyReferralTracker();
		tapjoyReferralTracker.onReceive(context, intent);
	}

}
