/*
 * Reads this app's version name through PackageManager, with getVersion as a plain alias, and
 * tells whether a package name is this app's own.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.content.pm.PackageManager;

import me.velnenia.sandbox.MyApp;

/**
 * Facts about this app.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * This app itself is never put in the sandbox.
     */
    public static boolean isExcluded(String pkg) {
        // The package name is the receiver of equals, so a null pkg returns false instead of
        // throwing.
        return MyApp.getContext().getPackageName().equals(pkg);
    }
}
