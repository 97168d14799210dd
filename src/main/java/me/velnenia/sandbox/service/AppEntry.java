/*
 * Holds one app's package name, uid, display label, and its system and installed flags. AppManager
 * creates entries and rewrites uid and appName directly through package access. fillRecord copies
 * the identifying fields into an AppInfo record.
 */
package me.velnenia.sandbox.service;

import me.velnenia.sandbox.db.AppInfo;

public class AppEntry {
    Integer uid;
    String appName;
    private String packageName;
    private boolean system;
    private boolean installed;
    final AppManager manager;

    /**
     * New entries start as installed and non-system; AppManager sets the system flag after
     * construction.
     */
    AppEntry(AppManager manager, String pkg, Integer uid, String name) {
        this.manager = manager;
        system = false;
        installed = true;
        packageName = pkg;
        this.uid = uid;
        appName = name;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Writes the package name, app name and uid into rec and returns that same object, so calls
     * can be chained.
     */
    public AppInfo fillRecord(AppInfo rec) {
        rec.setPackageName(getPackageName());
        rec.setAppName(getAppName());
        rec.setUid(getUid());
        return rec;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public Integer getUid() {
        return uid;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isInstalled() {
        return installed;
    }

    @Override
    public String toString() {
        return "CacheApp{" + "pkgname='" + packageName + '\''
                + ", uid=" + uid + ", appname='" + appName + '\''
                + ", sys=" + system + ", installed=" + installed + '}';
    }
}
