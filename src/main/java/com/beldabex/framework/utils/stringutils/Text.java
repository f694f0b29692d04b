/*
 * Two null-tolerant text helpers: an emptiness check and a filter that keeps only digits.
 */
package com.beldabex.framework.utils.stringutils;

/**
 * Small checks and clean-ups on user text.
 */
public class Text {

	/**
	 * True for null or the empty string. Callers that want blank text treated as empty trim it
	 * first.
	 */
	public static boolean isNull(String text) {
		// A single space is not empty here, so " " gives false.
		return text == null || text.length() == 0;
	}

	/**
	 * Keeps only the digits, e.g. "(212) 555-0100" gives "2125550100"; null gives "".
	 */
	public static String digitsOnly(String text) {
		if (text == null)
			return "";
		StringBuilder digits = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only ASCII '0' to '9' are kept; digits from other scripts are dropped.
			if (c >= '0' && c <= '9')
				digits.append(c);
		}
		return digits.toString();
	}
}
