/*
 * Turns an arbitrary string key into a fixed-length name by hashing it with MD5 and formatting
 * each digest byte through BinaryUtil.getHex.
 */
package sdk.contentdirect.common.utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash keys that name stored files after the URL they came from.
 */
public class HashKeyUtils {

	/**
	 * The MD5 of the key's UTF-8 bytes as 32 upper-case hex digits.
	 */
	public static String getMD5HashKey(String key) throws NoSuchAlgorithmException {
		// A null key throws NullPointerException; MD5 is among the algorithms every Java platform
		// must provide, so the declared exception is not expected in practice.
		byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(BinaryUtil.getHex(b));
		}
		return hex.toString();
	}
}
