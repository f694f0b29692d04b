/*
 * Stand-in for the Flurry analytics agent (com.flurry.android.FlurryAgent), which is not served
 * here. It sends nothing anywhere: calls are accepted and only the open session count is kept.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

	private static int openSessions;

	private FlurryAgent() {
	}

	/**
	 * Opens an analytics session for the given screen context.
	 */
	public static synchronized void onStartSession(Context context, String apiKey) {
		openSessions++;
	}

	/**
	 * Closes a session opened by onStartSession.
	 */
	public static synchronized void onEndSession(Context context) {
		if (openSessions > 0)
			openSessions--;
	}

	/**
	 * Accepts a named event with its parameters; nothing is recorded.
	 */
	public static void onEvent(String eventName, Map<String, String> parameters) {
	}

	/**
	 * Accepts a page view; nothing is recorded.
	 */
	public static void onPageView() {
	}
}
