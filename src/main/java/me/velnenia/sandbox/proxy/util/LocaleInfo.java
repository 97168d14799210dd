/*
 * Describes one selectable language: a numeric code, its locale and names for display.
 */
package me.velnenia.sandbox.proxy.util;

import java.util.Locale;

public class LocaleInfo {

    private int code;
    private String country;
    private String englishName;
    private String nativeName;
    private Locale locale;

    public LocaleInfo() {
    }

    /**
     * Derives the English display name, the locale's name in its own language and the country
     * code. The no-arg constructor leaves these unset, and its callers fill fields through the
     * setters.
     */
    public LocaleInfo(int code, Locale locale) {
        this.code = code;
        this.locale = locale;
        this.englishName = locale.getDisplayName(Locale.ENGLISH);
        this.nativeName = locale.getDisplayName(locale);
        this.country = locale.getCountry();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

}
