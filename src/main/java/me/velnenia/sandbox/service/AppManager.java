/*
 * Caches the installed apps in three views kept in step: by package name, by uid, and as a list.
 * Lookups and updates load the cache on first use, when the list is empty, by reading every
 * installed package from PackageManager. updateApp adds or refreshes one package, and
 * markUninstalled only flags an entry. reload clears everything before reading again. loadApps and
 * updateApp write to the maps while holding the singleton's lock.
 */
package me.velnenia.sandbox.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.velnenia.sandbox.MyApp;

public class AppManager {
    private static AppManager instance = null;

    /**
     * Keyed by package name, with one entry per package.
     */
    private HashMap<String, AppEntry> appsByPackage = new HashMap<>();
    /**
     * When two packages share a uid, the later put wins and only that entry resolves by uid.
     */
    private HashMap<Integer, AppEntry> appsByUid = new HashMap<>();
    private List<AppEntry> appList = new ArrayList<>();

    private AppManager() {

    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Returns null when no cached entry has this uid.
     */
    public AppEntry getAppByUid(Integer uid) {
        if (appList.isEmpty()) {
            loadApps();
        }
        return appsByUid.get(uid);
    }

    public AppEntry getAppByPackage(String pkgname) {
        if (appList.isEmpty()) {
            loadApps();
        }
        AppEntry appEntry = appsByPackage.get(pkgname);
        return appEntry;
    }

    /**
     * @return 是否新增了app（已存在的app被更新时返回false）
     */
    public boolean updateApp(String pkgname, Integer uid, String appName) {
        boolean isAppAdd = false;
        if (appList.isEmpty()) {
            loadApps();
        }
        // The synchronized loadApps locks this same object, since the singleton is its receiver,
        // so the two cannot interleave.
        synchronized (instance) {
            AppEntry appEntry = appsByPackage.get(pkgname);
            if (appEntry == null) {
                appEntry = new AppEntry(this, pkgname, uid, appName);
                appsByUid.put(uid, appEntry);
                appsByPackage.put(pkgname, appEntry);
                appList.add(appEntry);
                isAppAdd = true;
            } else {
                // Example: an entry at uid 10050 updated to 10051 loses its 10050 key below and is
                // then stored under 10051, while its package key stays the same.
                appEntry.uid = uid;
                appEntry.appName = appName;

                // Drops this entry's uid mapping, so the old uid stops resolving before the new
                // uid is put.
                for (Map.Entry<Integer, AppEntry> next : appsByUid.entrySet()) {
                    if (next.getValue() == appEntry) {
                        int oldUid = next.getKey();
                        appsByUid.remove(oldUid);
                        break;
                    }
                }
                // Updating a package that was marked uninstalled brings it back as installed.
                appEntry.setInstalled(true);
                appsByUid.put(uid, appEntry);
            }
        }
        return isAppAdd;
    }

    /**
     * 重载所有app列表
     */
    public void reload() {
        // All three collections are cleared together, so loadApps sees an empty list and reads the
        // packages again.
        appList.clear();
        appsByUid.clear();
        appsByPackage.clear();
        loadApps();
    }

    /***
     * 设置指定pkg为卸载状态
     *
     * @param pkg
     * @return 如果成功返回true, 如果app不存在返回false
     */
    public boolean markUninstalled(String pkg) {
        AppEntry appEntry = getAppByPackage(pkg);
        if (appEntry == null) {
            return false;
        }
        // The entry stays in every map and in the list; only its installed flag changes.
        appEntry.setInstalled(false);
        return true;
    }

    public synchronized List<AppEntry> loadApps() {
        // Does nothing when already loaded; returns the cached list as is. One thread loads at a
        // time, so two first lookups don't both add every package.
        if (appList.isEmpty()) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            Context context = MyApp.getInstance();
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            String selfPkgName = context.getPackageName();
            for (PackageInfo pkg : packages) {
                String pkgName = pkg.packageName;
                int uid = pkg.applicationInfo.uid;
                // Falls back to the package name when loading the label fails.
                String appName = pkgName;
                try {
                    appName = pkg.applicationInfo.loadLabel(packageManager).toString();
                    if (appName.length() > 0 && appName.charAt(0) == '\u00A0') {
                        appName = appName.substring(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppEntry app = new AppEntry(this, pkgName, uid, appName);
                // Counts as system when the package has FLAG_SYSTEM, runs under a uid below 10000
                // (the start of the app uid range), or is this app itself.
                boolean system =
                        (pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 || uid < 10000
                                || pkgName.equals(selfPkgName);

                app.setSystem(system);
                synchronized (instance) {
                    appsByUid.put(uid, app);
                    appsByPackage.put(pkgName, app);
                    appList.add(app);
                }
            }
        }
        return appList;
    }

}
