/*
 * Returns the MD5 digest of a string as lowercase hexadecimal text, or an empty string if the MD5
 * algorithm cannot be obtained.
 */
package me.velnenia.sandbox.common;

import java.security.MessageDigest;

public class Md5Hasher {
    public static String md5(String expr) {

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] chars = expr.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];

        }
        byte[] md5Result = digest.digest(bytes);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < md5Result.length; i++) {
            // Masking undoes byte sign extension, so byte -1 becomes 255 and prints as "ff".
            int value = md5Result[i] & 0xff;
            // Pads single-digit values, so 0x0a gives "0a" and the 16-byte digest always yields 32
            // characters.
            if (value < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));

        }
        return hexString.toString();
    }


}
