package me.velnenia.sandbox.common;

import android.content.Context;
import android.os.Build;

import me.velnenia.sandbox.MyApp;

/**
 * Static wrappers over one preferences file, "safewiz"; every read and write reopens it by name.
 */
public class Prefs {
    /**
     * Captured when the class loads, so MyApp.getInstance() must already be set before Prefs is
     * first touched.
     */
    private static Context appContext = MyApp.getInstance();

    public static int getInt2(String key, int def) {
        // Above API level 8 the file opens with MODE_MULTI_PROCESS so reads see writes from other
        // processes; lower levels use MODE_PRIVATE.
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getInt(key, def);
    }

    public static long getLong2(String key, long def) {
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getLong(key, def);
    }

    public static void setCityIndex(int value) {
        putInt2("CityIndex", value);
    }

    public static void setLastInitTime(long value) {
        putLong2("last_init_time", value);
    }

    public static void setFirstUserModel(boolean value) {
        putBoolean2("FirstUserModel", value);
    }

    public static boolean isFirstUserModel() {
        // Reads true until something stores false.
        return getBoolean2("FirstUserModel", true);
    }

    public static boolean getBoolean2(String key, boolean def) {
        return appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).
                getBoolean(key, def);
    }

    public static void setWarningFlagVersionCode(int value) {
        putInt2("WarningFlagVersionCode", value);
    }

    public static void putInt2(String key, int value) {
        // commit() writes synchronously on the calling thread and returns only after the disk
        // write finishes.
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }

    public static void putBoolean2(String key, boolean value) {
        appContext.getSharedPreferences("safewiz", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static void setFirstPrepareFile(boolean value) {
        // The key includes the version code, e.g. "IsFirstPrepareFile12", so each new version
        // starts with its own unset flag.
        putBoolean2("IsFirstPrepareFile" + MyApp.getInstance().getVersionCode(), value);
    }

    public static boolean isFirst() {
        return getBoolean2("IsFirst", true);
    }

    public static void setFirst(boolean value) {
        putBoolean2("IsFirst", value);
    }

    public static boolean isCheckLeft() {
        return getBoolean2("CheckLeft", false);
    }

    public static void setCheckLeft(boolean value) {
        putBoolean2("CheckLeft", value);
    }

    public static boolean isCheckRight() {
        return getBoolean2("CheckRight", false);
    }

    public static int getCityIndex() {
        // Returns -1 when nothing is stored, which matches no list index.
        return getInt2("CityIndex", -1);
    }

    public static void setCheckRight(boolean value) {
        putBoolean2("CheckRight", value);
    }

    public static long getLastInitTime() {
        return getLong2("last_init_time", 0);
    }

    public static void setRootEnable(boolean b) {
        putBoolean2("RootEnable", b);
    }

    public static void setServiceStartFlag(boolean flag) {
        putBoolean2("ServiceStartFlag", flag);
    }

    public static boolean isServiceStartFlag() {
        return getBoolean2("ServiceStartFlag", false);
    }

    public static int getWarningFlagVersionCode() {
        // Returns -1 when nothing has been stored yet.
        return getInt2("WarningFlagVersionCode", -1);
    }

    public static void setHelpScanFlag(boolean flag) {
        putBoolean2("HelpScanFlag", flag);
    }

    public static boolean isHelpScanFlag() {
        return getBoolean2("HelpScanFlag", true);
    }


}
