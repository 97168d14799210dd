/*
 * Static wrapper over one SharedPreferences file named "safewiz". It has generic getInt, getLong,
 * getBoolean, putInt, putLong and putBoolean methods, plus typed accessors that fix a key and a
 * default for each app setting. Every call reopens the file through the application context held
 * in appContext, and each write commits synchronously before returning.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.os.Build;

import me.velnenia.sandbox.MyApp;

public class Prefs {
    /**
     * Read once when the class is initialized; all later calls use this same context.
     */
    private static Context appContext = MyApp.getInstance();

    public static int getInt(String key, int def) {
        // On API levels above 8 MODE_MULTI_PROCESS is used, so the file is reloaded and other
        // processes' writes are seen; older levels fall back to MODE_PRIVATE.
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getLong(key, def);
    }

    public static void setCityIndex(int value) {
        putInt("CityIndex", value);
    }

    public static void setLastInitTime(long value) {
        putLong("last_init_time", value);
    }

    public static void setFirstUserModel(boolean value) {
        putBoolean("FirstUserModel", value);
    }

    public static boolean isFirstUserModel() {
        // Defaults to true until setFirstUserModel stores a value.
        return getBoolean("FirstUserModel", true);
    }

    public static boolean getBoolean(String key, boolean def) {
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getBoolean(key, def);
    }

    public static void setWarningFlagVersionCode(int value) {
        putInt("WarningFlagVersionCode", value);
    }

    public static void putInt(String key, int value) {
        // commit writes synchronously, and its boolean result is ignored.
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static void setFirstPrepareFile(boolean value) {
        // The key includes the current version code, so each version code keeps its own flag.
        putBoolean("IsFirstPrepareFile" + MyApp.getInstance().getVersionCode(), value);
    }

    public static boolean isFirst() {
        return getBoolean("IsFirst", true);
    }

    public static void setFirst(boolean value) {
        putBoolean("IsFirst", value);
    }

    public static boolean isCheckLeft() {
        // Both check flags default to false when nothing has been stored.
        return getBoolean("CheckLeft", false);
    }

    public static void setCheckLeft(boolean value) {
        putBoolean("CheckLeft", value);
    }

    public static boolean isCheckRight() {
        return getBoolean("CheckRight", false);
    }

    public static int getCityIndex() {
        // Returns -1 when no city index has ever been stored.
        return getInt("CityIndex", -1);
    }

    public static void setCheckRight(boolean value) {
        putBoolean("CheckRight", value);
    }

    public static long getLastInitTime() {
        // 0 means no init time has been stored.
        return getLong("last_init_time", 0);
    }

    public static void setRootEnable(boolean b) {
        putBoolean("RootEnable", b);
    }

    public static void setServiceStartFlag(boolean flag) {
        putBoolean("ServiceStartFlag", flag);
    }

    public static boolean isServiceStartFlag() {
        return getBoolean("ServiceStartFlag", false);
    }

    public static int getWarningFlagVersionCode() {
        // Returns -1 when no version code has been stored yet.
        return getInt("WarningFlagVersionCode", -1);
    }

    public static void setHelpScanFlag(boolean flag) {
        putBoolean("HelpScanFlag", flag);
    }

    public static boolean isHelpScanFlag() {
        // Defaults to true until setHelpScanFlag stores a value.
        return getBoolean("HelpScanFlag", true);
    }


}
