/*
 * Gates all log output behind one static switch. Every level method checks showLog and, only when
 * it is set, forwards the tag and message joined by a space to Logger.debugLog. The level methods
 * therefore differ in name only and all reach the same sink.
 */
package com.bellevik.tapjoy;

import com.bellevik.utils.Logger;

public class TapjoyLog {

	// Show or hide Tapjoy SDK log messages.
	private static boolean showLog = false;

	/***
	 * Set value for showing logs.
	 * 
	 * @param value
	 *            Boolean value for setting logs.
	 */
	public static void enableLogging(boolean value) {
		// The flag is static and read on every call, so the new value applies to all later calls
		// from any caller.
		showLog = value;
	}

	/**
	 * Log at INFO level.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.
	 * @param msg
	 *            The message you wish to log.
	 */
	public static void i(String tag, String msg) {
		if (showLog) {
			// While logging is off, the concatenated string is never built; while it is on, a null
			// tag or msg appears as the text null.
			Logger.debugLog(tag + " " + msg);
		}
	}

	/**
	 * Log at ERROR level.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.
	 * @param msg
	 *            The message you wish to log.
	 */
	public static void e(String tag, String msg) {
		if (showLog) {
			// This goes to the same debugLog call as the other levels, so error output carries no
			// separate level marker.
			Logger.debugLog(tag + " " + msg);
		}
	}

	/**
	 * Log at WARN level.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.
	 * @param msg
	 *            The message you wish to log.
	 */
	public static void w(String tag, String msg) {
		if (showLog) {
			Logger.debugLog(tag + " " + msg);
		}
	}

	/**
	 * Log at DEBUG level.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.
	 * @param msg
	 *            The message you wish to log.
	 */
	public static void d(String tag, String msg) {
		if (showLog) {
			Logger.debugLog(tag + " " + msg);
		}
	}

	/**
	 * Log at VERBOSE level.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.
	 * @param msg
	 *            The message you wish to log.
	 */
	public static void v(String tag, String msg) {
		if (showLog) {
			Logger.debugLog(tag + " " + msg);
		}
	}
}
