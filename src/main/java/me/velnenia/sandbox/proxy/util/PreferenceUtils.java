/*
 * Reads and writes app settings and flags, all kept in one shared preferences file. Each public
 * getter or setter fixes a key and a default, then goes through a getDefault or setDefault helper
 * that opens the file by name and does the typed read or write. Several keys include today's date,
 * so they start fresh each calendar day. The todayCheck and startup markers compare elapsed
 * milliseconds instead. The request classes use the first-run, root, country and camera entries to
 * fill license check fields.
 */
package me.velnenia.sandbox.proxy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.DateUtil;

public class PreferenceUtils {

    /**
     * Taken once when the class loads, so MyApp.getContext() must already return a usable context
     * by then. Every method depends on it.
     */
    private static Context context = MyApp.getContext();

    /**
     * Shares the "isFirst" + name key with setIsFirst and returns 0 when nothing was stored.
     */
    public static int getFirstLaunch(String name) {
        String firstInstall = "isFirst" + name;
        return getDefaultInt(firstInstall, 0);
    }

    /**
     * Opens the file with MODE_MULTI_PROCESS above API level 8, so the file is reloaded to pick up
     * writes from other processes, and with MODE_PRIVATE otherwise. Every get and set helper here
     * makes the same choice.
     */
    private static int getIntPref(String prefName, String key, int defValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    private static long getDefaultLong(String key, long defValue) {
        return getLongPref("RalraliaClean", key, defValue);
    }

    private static long getLongPref(String prefName, String key, long defValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    /**
     * Returns "device" when no language was saved, which LocaleUtils treats as the device locale.
     */
    public static String getLanguage() {
        return getDefaultString("curlanguage", "device");
    }

    private static String getDefaultString(String key, String defValue) {
        return getStringPref("RalraliaClean", key, defValue);
    }

    private static String getStringPref(String prefName, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * Gives eight digits (year, month, day) in the default time zone. It builds the per-day keys
     * used below.
     */
    public static String formatDate(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    public static void setNotifyId(int notifyId) {
        String saveKey = "UdNotifyId_20150113";
        setDefaultInt(saveKey, notifyId);
    }

    public static void setTitleTime(long time){
        setDefaultLong("titletime",time);
    }

    /**
     * Writes the same key that getFirstLaunch reads.
     */
    public static void setIsFirst(String first,int num){
        String firstInstall = "isFirst" + first;
        setDefaultInt(firstInstall,num);
    }

    public static void setNotifyStatus(boolean enabled){
        setDefaultBoolean("notify_status",enabled);
    }

    private static boolean getBooleanPref(String prefName, String key, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    private static boolean getDefaultBoolean(String key, boolean defValue) {
        return getBooleanPref("RalraliaClean", key, defValue);
    }

    private static int getDefaultInt(String key, int defValue) {
        return getIntPref("RalraliaClean", key, defValue);
    }

    public static void setNotifyDate(int dateValue) {
        String saveKey = "UdNotifyDate_20150115";
        setDefaultInt(saveKey, dateValue);
    }

    public static void setCheckTime(long dateValue) {
        String saveKey = "UdCheckTime_20150115";
        setDefaultLong(saveKey, dateValue);
    }

    public static void setWebVersion(String versionName) {
        setDefaultString("webversion", versionName);
    }

    private static void setDefaultLong(String key, long value) {
        setLongPref("RalraliaClean", key, value);
    }

    private static void setDefaultString(String key, String value) {
        setStringPref("RalraliaClean", key, value);
    }

    /**
     * commit() writes to disk before returning, so each setter blocks until the file is saved.
     */
    private static void setIntPref(String prefName, String key, int value) {
        SharedPreferences preference = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        preference.edit().putInt(key, value).commit();
    }

    private static void setLongPref(String prefName, String key, long value) {
        SharedPreferences preference = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        preference.edit().putLong(key, value).commit();
    }

    private static void setStringPref(String prefName, String key, String value) {
        SharedPreferences preference = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        preference.edit().putString(key, value).commit();
    }

    private static void setBooleanPref(String prefName, String key, boolean value) {
        SharedPreferences preference = context.getSharedPreferences(
                prefName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        preference.edit().putBoolean(key, value).commit();
    }

    private static void setDefaultBoolean(String key, boolean value) {
        setBooleanPref("RalraliaClean", key, value);
    }

    public static void setNotified(boolean notified) {
        setDefaultBoolean("UdNotified_20150113", notified);
    }

    /**
     * Defaults to false, so notifications count as off until setNotifyStatus(true) is called.
     */
    public static boolean isNotifyEnabled() {
        return getDefaultBoolean("notify_status", false);
    }

    /**
     * Returns an empty string when no web version has been stored.
     */
    public static String getWebVersion() {
        return getDefaultString("webversion", "");
    }

    public static void setScanStarted(long time) {
        setDefaultLong("cw_last_scanstarted", time);
    }

    /**
     * Uses the same key as getRoot. LicenseCheckRequest stores "true" or "false" here on a first
     * run.
     */
    public static void setRoot(String string) {
        String root = "UdRoot_20150113";
        setDefaultString(root, string);
    }

    private static void setDefaultInt(String key, int value) {
        setIntPref("RalraliaClean", key, value);
    }

    public static void setAutoNotify(boolean notify) {
        // The key includes today's date, so a flag set today reads back as false from the next day
        // on. Keys from past days stay in the file.
        setDefaultBoolean("auto_notify_" + formatDate(new Date()), notify);
    }

    /**
     * Returns "" until setRoot has run.
     */
    public static String getRoot() {
        String root = "UdRoot_20150113";
        return getDefaultString(root, "");
    }

    public static void setNewVersion(String newVersion) {
        String version = "UdNewVersion_20150113";
        setDefaultString(version, newVersion);
    }

    public static void setLongNotify(boolean b) {
        setDefaultBoolean("long_notify_" + formatDate(new Date()), b);
    }

    /**
     * Returns "" when nothing is stored, as getCamMain and getCamPre also do. LicenseCheckRequest
     * sends these values unchanged.
     */
    public static String getCountry() {
        String country = "UdCountry_20150113";
        return getDefaultString(country, "");
    }

    /**
     * setScreen and getScreen share one key.
     */
    public static void setScreen(String screen) {
        String sc = "UdScreem_20150115";
        setDefaultString(sc, screen);
    }

    public static String getCamMain() {
        String camMain = "UdCamMain_20150113";
        return getDefaultString(camMain, "");
    }

    public static String getCamPre() {
        String camPre = "UdCamPre_20150113";
        return getDefaultString(camPre, "");
    }

    /**
     * Defaults to true, so a fresh install counts as a first run until clearFirstRun stores false
     * under the same key.
     */
    public static boolean isFirstRun() {
        String firstRun = "UdFirst_20150113";
        return getDefaultBoolean(firstRun, true);
    }

    public static void clearFirstRun() {
        String firstRun = "UdFirst_20150113";
        setDefaultBoolean(firstRun, false);
    }

    public static boolean isNotified() {
        return getDefaultBoolean("UdNotified_20150113", false);
    }

    public static String getScreen() {
        String sc = "UdScreem_20150115";
        return getDefaultString(sc, "");
    }

    /**
     * Returns -1 when unset. getCheckTime also returns -1 when unset, and getScanStarted returns
     * 0.
     */
    public static int getNotifyDate() {
        String saveKey = "UdNotifyDate_20150115";
        return getDefaultInt(saveKey, -1);
    }

    public static long getCheckTime() {
        String saveKey = "UdCheckTime_20150115";
        return getDefaultLong(saveKey, -1);
    }

    public static long getScanStarted() {
        return getDefaultLong("cw_last_scanstarted", 0);
    }

    /**
     * Reads today's key, so the result is false on each new day until setAutoNotify runs that day.
     * isLongNotify works the same way with its own prefix.
     */
    public static boolean isAutoNotify() {
        String autoNotify = "auto_notify_" + formatDate(new Date());
        return getDefaultBoolean(autoNotify, false);
    }

    public static boolean isLongNotify() {
        String longNotify = "long_notify_" + formatDate(new Date());
        return getDefaultBoolean(longNotify, false);
    }

    public static boolean isHtcNotify() {
        // defaults to true
        boolean result = getDefaultBoolean("HtcNotify_20150604", true);
        // Logs the value at error level on every call.
        Log.e("HtcNotify_20150604", "" + result);
        return result;
    }

    /**
     * The key is today's date string alone, so this reads true only for a flag stored under
     * exactly that key.
     */
    public static boolean isNotifiedToday() {
        return getDefaultBoolean(formatDate(new Date()), false);
    }

    public static boolean isEverydayTips() {
        return getDefaultBoolean("everydaytips", true);
    }

    /**
     * Uses a rolling window, not a calendar day: true only if fewer than DateUtil.MILLIS_PER_DAY
     * milliseconds have passed since markTodayCheckOne. With nothing stored, the -1 default makes
     * the elapsed time the current epoch milliseconds plus one.
     */
    public static boolean isTodayCheckOne() {
        long checkTime = getDefaultLong("todayCheck_1", -1);
        long curTime = System.currentTimeMillis();
        return (curTime - checkTime) < DateUtil.MILLIS_PER_DAY;
    }

    public static void markTodayCheckOne() {
        setDefaultLong("todayCheck_1", System.currentTimeMillis());
    }

    /**
     * Runs the same rolling test as isTodayCheckOne, on its own key.
     */
    public static boolean isTodayCheckTwo() {
        long checkTime = getDefaultLong("todayCheck_2", -1);
        long curTime = System.currentTimeMillis();
        return (curTime - checkTime) < DateUtil.MILLIS_PER_DAY;
    }

    public static void markTodayCheckTwo() {
        setDefaultLong("todayCheck_2", System.currentTimeMillis());
    }

    /**
     * Runs the same rolling test against the time stored by markStartup.
     */
    public static boolean isStartupToday() {
        long startupTime = getDefaultLong("startup_date", -1);
        long curTime = System.currentTimeMillis();
        return (curTime - startupTime) < DateUtil.MILLIS_PER_DAY;
    }

    public static void markStartup() {
        setDefaultLong("startup_date", System.currentTimeMillis());
    }

}
