/*
 * Writes to the Android log through two entry points: a levelled message, with the level clamped
 * into the valid priority range, and an error message that carries a stack trace.
 */
package com.beldabex.framework.logger;

import android.util.Log;

/**
 * Writes framework and app messages to the Android log.
 */
public class Logger {

	private static final String TAG = "Logger";

	/**
	 * Logs msg under tag at the given priority; values outside android.util.Log's range
	 * (VERBOSE to ASSERT) are moved to its nearest end, so 1 logs as VERBOSE and 4 as INFO.
	 */
	public static void easyLog(short level, String tag, String msg) {
		// For example, level 10 is clamped down to ASSERT (7).
		int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level));
		// A null tag falls back to "Logger", and a null message is logged as the text "null".
		Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
	}

	/**
	 * Logs msg with the exception's stack trace as an error.
	 */
	public static void easyLog(String msg, Exception e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
