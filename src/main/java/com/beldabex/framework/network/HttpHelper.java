/*
 * Copies a Hashtable of names and values onto an Apache HttpRequest as headers, doing nothing when
 * the table is null.
 */
package com.beldabex.framework.network;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpRequest;

/**
 * Helpers for the HTTP requests the app makes.
 */
public class HttpHelper {

	/**
	 * Sets every name/value pair of the table as a header of the request, replacing a header of
	 * the same name.
	 */
	public static void setHeaderPram(HttpRequest request, Hashtable<String, String> headers) {
		if (headers == null)
			return;
		// The enumeration order is unspecified, which does not matter here because Hashtable keys
		// are unique and setHeader replaces by name.
		Enumeration<String> names = headers.keys();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			request.setHeader(name, headers.get(name));
		}
	}
}
