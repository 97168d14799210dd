/*
 * Reads installed packages from the Android package manager and turns them into model AppInfo
 * objects, either as a filtered list of user apps or as a single lookup by package name. Both
 * paths remove a leading non-breaking space from the label. The list path can also attach
 * permission groups built by PermissionRepository, and it records the apk file's modification
 * time.
 */
package me.velnenia.sandbox.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.MyApp;

public class AppInfoLoader {

    /**
     * Returns non-system apps other than this one whose uid is at least 10000, the start of the
     * Android application uid range. When withPermissions is true, each package is queried a
     * second time for its requested permissions.
     */
    public static List<me.velnenia.sandbox.model.AppInfo> listUserApps(boolean withPermissions) {
        List<me.velnenia.sandbox.model.AppInfo> apps = new ArrayList<>();

        Context context = MyApp.getContext();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic package data only, so requestedPermissions is not filled here.
        // That is why the permission path below does its own lookup.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        String ownPackageName = context.getPackageName();

        for (PackageInfo info : packages) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) // Check system
                continue;
            if (ownPackageName.equals(info.applicationInfo.packageName))
                continue;

            me.velnenia.sandbox.model.AppInfo appInfo = new me.velnenia.sandbox.model.AppInfo();

            // Strip a leading non-breaking space from the label
            String label = info.applicationInfo.loadLabel(pm).toString();
            if (label.length() > 0) {
                if (label.charAt(0) == '\u00A0')
                    label = label.substring(1);
            }
            appInfo.setAppName( label);
            appInfo.setPackageName(info.applicationInfo.packageName);
            {
                // If the package disappears between the two queries, the app is left out of the
                // result instead of being added without permissions.
                if( withPermissions)
                try {
                    PackageInfo pkgInfo = pm.getPackageInfo(appInfo.getPackageName(), PackageManager.GET_PERMISSIONS);
                    appInfo.setPermissions( PermissionRepository.toPermissionGroups(pkgInfo.requestedPermissions));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            try {
                appInfo.setUid(info.applicationInfo.uid);
            } catch (Exception e){
                Log.e("-----------", e.toString());
                continue;
            }
            File pkgFile = new File(info.applicationInfo.sourceDir);
            // The install time is the apk file's last-modified time, not a package manager field.
            appInfo.setInstallTime(pkgFile.lastModified());

            // A package without FLAG_SYSTEM is still dropped when its uid is below 10000.
            if (appInfo.getUid() >= 10000) {
                apps.add(appInfo);
            }
        }
        return apps;

    }

    /**
     * Returns null when the package is not installed. Otherwise it fills only the package name,
     * the uid and the cleaned label, not flags, permissions or install time.
     */
    public static me.velnenia.sandbox.model.AppInfo getAppInfo(final String packageName) {
        PackageManager pm = MyApp.getContext().getPackageManager();

        me.velnenia.sandbox.model.AppInfo appInfo = null;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_INTENT_FILTERS | PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
            String label = pkgInfo.applicationInfo.loadLabel(pm).toString();
            if (label.length() > 0) {
                if (label.charAt(0) == '\u00A0')
                    label = label.substring(1);
            }

            appInfo = new me.velnenia.sandbox.model.AppInfo();
            appInfo.setPackageName( packageName);
            appInfo.setUid(pkgInfo.applicationInfo.uid);
            appInfo.setAppName( label);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

}
