/*
 * Stand-in for the Tapjoy ad SDK's connection class (TapjoyConnect), which is not in the tree. It
 * contacts no ad service: it keeps one instance per process and the paid-app action id it is given.
 */
package com.bellevik.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	private static TapjoyConnect instance;

	private String paidAppActionID;

	private TapjoyConnect() {
	}

	/**
	 * Returns the process-wide instance, made on the first call.
	 */
	public static synchronized TapjoyConnect getTapjoyConnectInstance(Context context) {
		if (instance == null)
			instance = new TapjoyConnect();
		return instance;
	}

	/**
	 * Marks this app as a paid app whose install completes the given action.
	 */
	public void enablePaidAppWithActionID(String actionID) {
		paidAppActionID = actionID;
	}

	/**
	 * Ends the connection; the next getTapjoyConnectInstance makes a new one.
	 */
	@Override
	public void finalize() {
		synchronized (TapjoyConnect.class) {
			if (instance == this)
				instance = null;
		}
	}
}
