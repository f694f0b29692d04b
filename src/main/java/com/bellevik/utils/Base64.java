/*
 * Removes all whitespace, so line-wrapped text decodes, then passes the text to the standard Java
 * Base64 decoder.
 */
package com.bellevik.utils;

/**
 * Base64 decoding for the images the offer service sends inside its JSON.
 */
public class Base64 {

	/**
	 * Decodes standard Base64 text; line breaks and other whitespace in it are skipped. Throws
	 * IllegalArgumentException when the text is not Base64.
	 */
	public static byte[] decode(String text) {
		return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}
}
