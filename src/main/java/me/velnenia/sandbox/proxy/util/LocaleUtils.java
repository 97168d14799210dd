/*
 * Keeps the list of selectable languages and tells whether a stored language choice means Chinese.
 * The list is built once when the class loads. Entry 0 stands for the device language, and codes 1
 * to 11 are fixed locales. isCurrentChinese reads the choice from PreferenceUtils, where "device"
 * is the default.
 */
package me.velnenia.sandbox.proxy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    /**
     * Calling getLocaleList here builds the list at class load, because locales is still null at
     * that point.
     */
    private static List<LocaleInfo> locales = getLocaleList();

    public static List<LocaleInfo> getLocaleList() {
        if (null == locales) {
            locales = new ArrayList<LocaleInfo>();

            LocaleInfo localeInfo = new LocaleInfo();
            localeInfo.setCode(0);
            // Captures the default locale when the list is built, so later changes to the device
            // default do not reach this entry. getDeviceLocaleName reads the default fresh each
            // time.
            localeInfo.setLocale(Locale.getDefault());
            localeInfo.setNativeName("device");
            locales.add(localeInfo);
            locales.add(new LocaleInfo(1, Locale.ENGLISH));
            locales.add(new LocaleInfo(2, new Locale("pt", "PT")));
            locales.add(new LocaleInfo(3, new Locale("ko")));
            locales.add(new LocaleInfo(4, Locale.SIMPLIFIED_CHINESE));
            locales.add(new LocaleInfo(5, new Locale("fr")));
            locales.add(new LocaleInfo(6, new Locale("de")));
            locales.add(new LocaleInfo(7, new Locale("ru")));
            locales.add(new LocaleInfo(8, new Locale("es")));
            locales.add(new LocaleInfo(9, Locale.TRADITIONAL_CHINESE));
            locales.add(new LocaleInfo(10, new Locale("ja")));
            locales.add(new LocaleInfo(11, new Locale("ar")));
        }
        return locales;
    }

    /**
     * Compares display names, not locale codes. "device" is first replaced by the device locale's
     * name in its own language. The result is then matched, ignoring case, against how simplified
     * Chinese and plain Chinese name themselves. A null argument throws.
     */
    public static boolean isChineseLocale(String language) {
        String curLanguage = language.equalsIgnoreCase("device") ? getDeviceLocaleName()
                : language;
        if (curLanguage.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE
                .getDisplayName(Locale.SIMPLIFIED_CHINESE))) {
            return true;
        }
        if (curLanguage.equalsIgnoreCase(Locale.CHINESE
                .getDisplayName(Locale.CHINESE))) {
            return true;
        }
        return false;
    }

    public static boolean isCurrentChinese() {
        return isChineseLocale(PreferenceUtils.getLanguage());
    }

    /**
     * LicenseCheckRequest sends this value as field "f".
     */
    public static String getDeviceLocaleName() {
        return Locale.getDefault().getDisplayName(Locale.getDefault());
    }
}
