/*
 * App record that extends the database AppInfo with display and scan data: icon, version, size,
 * install time, permission groups and counts by kind. Several getters are aliases over base-class
 * fields. getFlags, getState and setFlags all share modeType, getAppId reads uid, getPkgName reads
 * the package name, and getLabel and getName read the app name. getLowerName caches a lowercased
 * package name, and setPackageName clears that cache.
 */
package me.velnenia.sandbox.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AppInfo extends me.velnenia.sandbox.db.AppInfo {
    private int runningCount;
    private int dangerousCount;
    private int normalCount;

    private String versionName;
    private long installTime;
    private long apkSize;
    private boolean check;

    private Drawable icon;
    public boolean selected;

    private List<PermissionGroup> permissions;

    private boolean bootRequested;

    /**
     * Lazily filled cache for getLowerName; null means it has not been computed yet.
     */
    private String lowerName = null;

    public AppInfo() {
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void setPackageName(String packageName) {
        super.setPackageName(packageName);
        // Clearing the cache makes the next getLowerName call recompute from the new package name.
        lowerName = null;
    }

    public void setPermissions(List<PermissionGroup> permissions) {
        this.permissions = permissions;
    }

    /**
     * Copies the identity and mode fields from a stored record, but takes uid from the argument
     * rather than from the source.
     */
    public void copyFrom(me.velnenia.sandbox.db.AppInfo appInfo, Integer uid) {
        setPackageName(appInfo.getPackageName());
        setAppName(appInfo.getAppName());
        setInfoId(appInfo.getInfoId());
        setUid(uid);
        setModeType(appInfo.getModeType());
        setLastUpdated(appInfo.getLastUpdated());

    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setBootRequested(boolean bootRequested) {
        this.bootRequested = bootRequested;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }


    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;

    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDangerousCount(int dangerousCount) {
        this.dangerousCount = dangerousCount;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    public int getTotalCount() {
        // Sums normal and dangerous counts only; runningCount is not included.
        return normalCount + dangerousCount;
    }

    public List<PermissionGroup> getPermissions() {
        return permissions;
    }

    /**
     * Sums item counts across all groups. With null permissions, or with only empty groups, it
     * returns 0. For example, groups of 3 and 2 items give 5.
     */
    public int getTotalItemCount() {
        int count = 0;
        if (permissions != null) {
            for (PermissionGroup permissionGroup : permissions) {
                count += permissionGroup.getItemCount();
            }
        }
        return count;
    }

    public int getGroupCount() {
        // Returns 0 when no permission list has been set.
        return permissions != null ? permissions.size() : 0;
    }

    public boolean isCheck() {
        return check;
    }

    public long getInstallTime() {
        return installTime;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLowerName() {
        // Reads the package name, not the app name. A null package name leaves the cache null, so
        // the lookup repeats on every call.
        if(lowerName == null) {
            lowerName = getPackageName();
            if(lowerName != null) {
                lowerName = lowerName.toLowerCase();
            }
        }
        return lowerName;
    }

    public String getPkgName() {
        return getPackageName();
    }

    public String getLabel() {
        return getAppName();
    }

    public String getName() {
        return getAppName();
    }

    /**
     * The lists the app is in: bit 1 list 1, bit 2 list 2.
     */
    public int getFlags() {
        // Stored as the base class's modeType, the same value that getState returns.
        return getModeType();
    }

    public void setFlags(int flags) {
        setModeType(flags);
    }

    public int getState() {
        return getModeType();
    }

    public int getAppId() {
        return getUid();
    }

    /** When the app was installed: the add screen's date order. */
    public long getSortTime() {
        return getInstallTime();
    }

    /** The permissions the app asks for. */
    public int getTrackerCount() {
        // Counts individual permission items over all groups, not the number of groups.
        return getTotalItemCount();
    }

    @Override
    public String toString() {
        // Built from base-class getters plus this class's permissions, installTime and check; the
        // other local fields are left out.
        return "AppInfo{" +
                "id=" + getInfoId() +
                ", uid=" + getUid() +
                ", appName='" + getPackageName() + '\'' +
                ", packageName='" + getAppName() + '\'' +
                ", modeType=" + getModeType() +
                ", permissionType=" + getAppType() +
                ", permissionEnable=" + isEnabled() +
                ", appPemission=" + permissions +
                ", installTime=" + installTime +
                ", check=" + check +
                '}';
    }
}
