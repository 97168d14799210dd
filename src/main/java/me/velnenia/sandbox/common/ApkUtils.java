/*
 * Wraps PackageManager lookups about this app. getMetaData reads the manifest meta-data bundle and
 * turns any value into a string, which isGoogleVersion compares without regard to case. The market
 * helpers share one view intent for this package: one checks that some activity can resolve it,
 * the other starts it.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import me.velnenia.sandbox.proxy.UpdateManager;

/**
 * Installing an APK, the market page of this app, and the app's meta-data.
 */
public class ApkUtils {

    public static void installApk(Context context, File file) {
        UpdateManager.installApk(context, file.getAbsolutePath());
    }

    /**
     * The build for the Play store carries the channel "google".
     */
    public static boolean isGoogleVersion(Context context) {
        // A missing key yields "", which never matches, so a build without TOOL_CHANNEL counts as
        // not the Play build; "Google" or "GOOGLE" would match.
        return "google".equalsIgnoreCase(getMetaData(context, "TOOL_CHANNEL"));
    }

    public static boolean canOpenMarket(Context context) {
        return marketIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openMarket(Context context) {
        context.startActivity(marketIntent(context));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets openMarket start the intent from a non-activity context, such as
     * the application.
     */
    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A meta-data value of the application, or "" when there is none.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.get returns whatever type the manifest gave. For example, an integer 5
            // becomes "5" through String.valueOf, and a missing bundle or key becomes "".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
