/*
 * Stand-in for the Facebook sign-in library's HTTP helper (Util), which is not in the tree. The
 * Facebook service can't be reached, so a request fails with an IOException.
 */
package com.bellevik.facebook;

import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class Util {

	private Util() {
	}

	/**
	 * Sends a request with the given parameters to the Facebook service and returns its reply.
	 */
	public static String openUrl(String url, String method, Bundle params) throws MalformedURLException, IOException {
		new URL(url);
		throw new IOException("The Facebook service can't be reached: " + method + " " + url);
	}
}
