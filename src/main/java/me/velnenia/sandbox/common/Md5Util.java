/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 uppercase hex characters.
 */
package me.velnenia.sandbox.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5(String s) {
		String res = null;
		// Null or empty input returns null, as does a missing MD5 provider. The string is turned
		// into bytes with the platform default charset.
		if (s != null && !"".equals(s)) {
			try {
				MessageDigest algorithm = MessageDigest.getInstance("MD5");
				algorithm.update(s.getBytes());
				return toHex(algorithm.digest());
			} catch (NoSuchAlgorithmException e) {}
		}
		return res;
	}

	public static String toHex(byte[] digest) {
		if (digest == null)
			return "";
		StringBuffer str = new StringBuffer(digest.length * 2);
		for (int i = 0; i < digest.length; i++) {
			appendHexByte(str, digest[i]);
		}
		return str.toString();
	}

	private static void appendHexByte(StringBuffer str, byte b) {
		char table[] = "0123456789ABCDEF".toCharArray();
		// The shift sign-extends, so the mask isolates the high nibble. Byte 0xAB (-85) shifts to
		// -6, which masks to 10 for 'A'; -85 & 0xf gives 11 for 'B'.
		str.append(table[b >> 4 & 0xf]).append(table[b & 0xf]);
	}
}
