/*
 * Holds shared character-set strings and an app log tag as public static fields that other classes
 * read directly.
 */
package me.velnenia.sandbox.common;

public class Constants {
    public static String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static String DIGITS = "123456789";
    public static String HEX_CHARS = "ABCDEF";
    public static String APP_TAG = "sampleapp";

}
