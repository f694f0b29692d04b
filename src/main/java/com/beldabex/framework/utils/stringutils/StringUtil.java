/*
 * Two request-building helpers: form-encoding a value as UTF-8 and splitting text at a single
 * character, both of which accept null.
 */
package com.beldabex.framework.utils.stringutils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * String helpers used when building requests.
 */
public class StringUtil {

	/**
	 * URL-encodes the text as UTF-8 form data (a space becomes "+"). Null gives "", so the
	 * result can always go into a Hashtable of parameters.
	 */
	public static String encodeURL(String text) {
		if (text == null)
			return "";
		try {
			// For example, "a b&c" gives "a+b%26c".
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this fallback to the raw text is not expected
			// to run.
			return text;
		}
	}

	/**
	 * Splits the text at every separator, keeping empty pieces: "A,,B" gives "A", "", "B".
	 * Null gives an empty array.
	 */
	public static String[] split(String text, char separator) {
		if (text == null)
			return new String[0];
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		// A character-by-character scan, with no regular expression, so a separator such as '.' or
		// '|' needs no escaping.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == separator) {
				parts.add(text.substring(start, i));
				start = i + 1;
			}
		}
		// The last piece is always added, so "A,B," gives "A", "B", "" and the empty string gives
		// one empty piece.
		parts.add(text.substring(start));
		return parts.toArray(new String[parts.size()]);
	}
}
