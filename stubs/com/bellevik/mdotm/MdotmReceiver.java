/*
 * Stand-in for the MdotM ad SDK's install-referrer receiver (MdotmReceiver), which is not in the
 * tree. It reports nothing to an ad service.
 */
package com.bellevik.mdotm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MdotmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
