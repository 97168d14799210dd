/*
 * Encrypts a string with triple DES in ECB mode with PKCS5 padding, using the key string's bytes
 * as the key. It returns the ciphertext as Base64 text with no line breaks.
 */
package me.velnenia.sandbox.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {

	/**
	 * Copies every character except CR and LF, so Base64 output wrapped across lines comes back as
	 * a single line.
	 */
	private static String stripLineBreaks(String in) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < in.length(); ++i) {
			char ch = in.charAt(i);
			if (ch == '\n' || ch == '\r')
				continue;
			sb.append(in.subSequence(i, i + 1));
		}
		return new String(sb);
	}

	public static String encrypt3Des(String src, String key) {
		SecretKeySpec deskey = null;
		Cipher cipher = null;
		try {
			deskey = new SecretKeySpec(key.getBytes(), "DESede");
			cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		} catch (Exception ex) {
			new Exception(ex != null ? ex.getMessage() : "encode key  error");
		}

		// If key setup, encryption or encoding fails, the exception is printed and this empty
		// string is returned.
		String ret = "";
		try {
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			byte[] dataToEncryptUTF8 = src.getBytes("UTF-8");
			byte[] secretBA = cipher.doFinal(dataToEncryptUTF8);

			// Flag 0 is Base64.DEFAULT, which wraps output into lines; the next step removes them.
			ret = new String(Base64.encode(secretBA, 0));
			ret = stripLineBreaks(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
