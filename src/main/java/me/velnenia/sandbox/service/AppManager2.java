/*
 * Joins three sources of app data: live entries from AppManager, rows from the app database
 * reached through DatabaseAccessor, and package manager details. Model AppInfo objects are built
 * from an AppManager entry. The uid and name come from that entry, and flags and ids are copied
 * from the database row when one exists. Flags are bit sets changed with addFlag and removeFlag
 * and then saved. Most list queries drop system and uninstalled apps, and startSync reloads
 * AppManager on a background thread through SyncTask.
 */
package me.velnenia.sandbox.service;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.DatabaseAccessor;

/*
* **************************************************************************************
* This class manages following:
*  1. Application information from the package manager
*  2. App permission information extracted from [1]
*  3. App flags ("modes") stored in the application DB
*****************************************************************************************/
public class AppManager2 {
    private final int maxValue = 15;
    private static AppManager2 instance;

    /**
     * Set by startSync and reset by SyncTask after its reload, so a second startSync call is
     * ignored while a sync is running.
     */
    boolean syncing;
    private Map<Integer, Object[]> typeArgs = new ArrayMap<>();

    private AppManager2() {
    }
    public static AppManager2 getInstance() {
        if (instance == null) {
            instance = new AppManager2();
        }
        return instance;
    }


    /**
     * With matchFlag 0 this is true only when flags has no bits set. Otherwise it is true when
     * every bit of matchFlag is set in flags. For example, flags 5 (binary 101) matches 4, since
     * 5|4 is 5, but not 2, since 5|2 is 7.
     */
    public static boolean matchesFlags(int flags, int matchFlag) {
        if (matchFlag == 0)
            return flags == matchFlag;
        else
            return (flags | matchFlag) == flags;
    }

    /**
     * True when the package's requested permissions include RECEIVE_BOOT_COMPLETED. A missing or
     * empty array gives false.
     */
    private boolean requestsBootPermission(PackageInfo pkgInfo) {
        String[] perms = pkgInfo.requestedPermissions;
        if (perms == null) {
            return false;
        } else if (perms.length == 0) {
            return false;
        }
        for (String perm : perms) {
            if (Manifest.permission.RECEIVE_BOOT_COMPLETED.equals(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the bit by arithmetic addition only when it is not already present, so repeated calls
     * leave the value unchanged. Flags 1 with newFlag 4 gives 5, and 5 with 4 stays 5.
     */
    public static int addFlag(int flags, int newFlag) {
        if (!matchesFlags(flags, newFlag)) {
            return flags + newFlag;
        }
        return flags;
    }
    /**
     * Subtracts the bit only when it is set: 5 minus 4 gives 1, while 1 with 4 stays 1. A newFlag
     * of 0 leaves any value unchanged.
     */
    public static int removeFlag(int flags, int newFlag) {
        if (matchesFlags(flags, newFlag)) {
            return flags - newFlag;
        }
        return flags;
    }

    /**
     * Counts running processes whose first listed package equals packageName. A process that lists
     * it only later in pkgList is not counted. Returns 0 when the activity manager service is
     * unavailable.
     */
    public int countRunningProcesses(Context context, String packageName) {
        int cnt = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pkgList[0].equals(packageName)) {
                    cnt++;
                }
            }
        }
        return cnt;
    }
    /**
     * Returns the stored app name for the given id, or an empty string.
     */
    public String getLabelById(long appId) {
        AppInfo entity = DatabaseAccessor.getInstance().getById(appId);
        if (entity != null)
            return entity.getAppName();
        return "";
    }

    /**
     * Load application information by querying with Android APIs and application DB
     */
    public me.velnenia.sandbox.model.AppInfo loadAppInfo(final String packageName) {
        me.velnenia.sandbox.model.AppInfo result = null;
        AppInfo db = DatabaseAccessor.getInstance().getByPackageName(packageName);
        // Installed entries known to AppManager take priority over a fresh package-manager lookup.
        AppEntry app = AppManager.getInstance().getAppByPackage(packageName);

        // Without an installed AppManager entry, the package manager is asked directly. A found
        // app is then registered with AppManager through updateApp, and null comes back when the
        // package is not installed.
        if (app == null || !app.isInstalled()) {
            result = AppInfoLoader.getAppInfo( packageName);
            if (result != null) {
                AppManager.getInstance().updateApp(result.getPackageName(), result.getUid(), result.getAppName());
            }
        } else {
            result = new me.velnenia.sandbox.model.AppInfo();

            // The database row supplies stored fields such as flags, while the uid comes from the
            // live entry and the name from AppManager. This way a stale uid or name in the row is
            // not returned.
            if (db != null) {
                AppEntry appEntry = AppManager.getInstance().getAppByPackage(db.getPackageName());
                result.copyFrom(db, app.getUid());
                result.setAppName(appEntry.getAppName());
            } else if (app != null){
                result.setAppName(app.getAppName());
                result.setPackageName(app.getPackageName());
                result.setUid(app.getUid());
            } else {
                result = AppInfoLoader.getAppInfo( packageName);
            }
        }
        return result;
    }


    /**
     * Returns at once when a sync is already running. Otherwise the reload runs on a new thread,
     * and the handler receives message 1 when it ends.
     */
    public void startSync(Handler syncHandler) {
        if (syncing) {
            return;
        }
        syncing = true;
        new Thread( new SyncTask( this, syncHandler)).start();
    }

    /**
     * Model AppInfo objects are added to a list of database AppInfo, so the model type is a
     * subtype of the database entity and is saved directly. Flags are changed in place on the
     * caller's objects before the batch save.
     */
    public void addFlagToAll(List<me.velnenia.sandbox.model.AppInfo> list, int flag) {
        List<AppInfo> result = new ArrayList<>();
        for (me.velnenia.sandbox.model.AppInfo appInfo : list) {
            appInfo.setFlags(addFlag(appInfo.getFlags(), flag));
        }
        result.addAll(list);

        DatabaseAccessor.getInstance().saveAppInfos(result);
    }

    /**
     * Works like addFlagToAll but clears the flag and writes with updateAppInfos instead of
     * saveAppInfos.
     */
    public void removeFlagFromAll(List<me.velnenia.sandbox.model.AppInfo> list, int flag) {
        List<AppInfo> result = new ArrayList<>();
        for (me.velnenia.sandbox.model.AppInfo appInfo : list) {
            appInfo.setFlags(removeFlag(appInfo.getFlags(), flag));
        }
        result.addAll(list);

        DatabaseAccessor.getInstance().updateAppInfos(result);
    }


    /**
     * Changes the object's flags in place, then persists it as a single record.
     */
    public void addFlagAndSave(me.velnenia.sandbox.model.AppInfo appInfo, int flag) {
        appInfo.setFlags(addFlag(appInfo.getFlags(), flag));
        DatabaseAccessor.getInstance().saveAppInfo(appInfo);
    }
    public void removeFlagAndSave(me.velnenia.sandbox.model.AppInfo appInfo, int flag) {
        appInfo.setFlags(removeFlag(appInfo.getFlags(), flag));
        DatabaseAccessor.getInstance().saveAppInfo(appInfo);
    }

    /**
     * Sums the permission counts stored for the app
     */
    public boolean fillUsageStats(me.velnenia.sandbox.model.AppInfo appInfo) {
        boolean result = false;
        // Only an app with a database id has permission rows. Without an id, the counts are left
        // unchanged and false is returned.
        if (appInfo.getInfoId() != null) {
            int normal = 0, dangerous = 0;
            for( AppPermission perm : PermissionRepository.getInstance().queryAppPermissions( appInfo.getInfoId())){
                // Monitored counts are summed into the normal count, and unmonitored counts into
                // the dangerous count.
                normal += perm.getMonitoredCount();
                dangerous += perm.getUnmonitoredCount();
            }
            appInfo.setNormalCount(normal);
            appInfo.setDangerousCount(dangerous);
            result = true;
        }
        return result;
    }

    /**
     * Types 1 and 2 give the pair {type, 3} as arguments for queryByModeType. Any other type gives
     * an empty array.
     */
    public Object[] argsForType(int type) {
        Object[] typeArgs;
        switch (type) {
            case 1:
                typeArgs = new Object[]{type, 3};
                break;
            case 2:
                typeArgs = new Object[]{type, 3};
                break;
            default:
                typeArgs = new Object[]{};
                break;
        }
        return typeArgs;
    }

    /**
     * Lists every installed, non-system app known to AppManager and merges in its database row
     * when one exists. Apps without a row get a model object with only name, package and uid set.
     */
    public List<me.velnenia.sandbox.model.AppInfo> getEnabledApps() {
        List<me.velnenia.sandbox.model.AppInfo> result = new ArrayList<>();
        List<AppInfo> tmp = DatabaseAccessor.getInstance().getAllAppInfos();
        Map<String, AppInfo> dbAppMap = new HashMap<>();

        // Prepare map for querying
        for (AppInfo info : tmp) {
            // If two rows share a package name, the later one in the list wins.
            dbAppMap.put( info.getPackageName(), info);
        }


        List<AppEntry> apps = AppManager.getInstance().loadApps();

        for (AppEntry app : apps) {
            if (app.isSystem() || !app.isInstalled()) {
                continue;
            }
            AppInfo appInfo = dbAppMap.get(app.getPackageName());
            me.velnenia.sandbox.model.AppInfo info = new me.velnenia.sandbox.model.AppInfo();
            if (appInfo != null) {
                info.copyFrom(appInfo, app.getUid());
                info.setAppName(app.getAppName());
            } else {
                info.setAppName( app.getAppName());
                info.setPackageName(app.getPackageName());
                info.setUid(app.getUid());
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Starts from database rows that match the type's arguments and keeps only those whose package
     * AppManager knows as installed and not system. The uid and name are taken from the AppManager
     * entry, not the row.
     */
    public List<me.velnenia.sandbox.model.AppInfo> getAppsByType(int type) {
        List<me.velnenia.sandbox.model.AppInfo> result = new ArrayList<>();
        Object[] args = argsForType(type);
        List<AppInfo> tmp = DatabaseAccessor.getInstance().queryByModeType(args);
        AppManager appManager = AppManager.getInstance();
        for(AppInfo app : tmp) {
            AppEntry appEntry = appManager.getAppByPackage( app.getPackageName());
            if( appEntry == null)
                continue;
            if( !appEntry.isInstalled() || appEntry.isSystem())
                continue;
            AppEntry latestEntry = AppManager.getInstance().getAppByPackage( app.getPackageName());
            me.velnenia.sandbox.model.AppInfo appInfo = new me.velnenia.sandbox.model.AppInfo();
            appInfo.copyFrom(app, appEntry.getUid());
            appInfo.setAppName(latestEntry.getAppName());
            result.add( appInfo);
        }
        return result;
    }

    /**
     * Loads the app as loadAppInfo does, then brings the database in line with it. An existing row
     * gets the current uid written only when it differs, and a missing row is created from the
     * loaded object. Returns null when the package cannot be found.
     */
    public me.velnenia.sandbox.model.AppInfo syncAppFlag(String packageName) {
        me.velnenia.sandbox.model.AppInfo appInfo = loadAppInfo(packageName);
        if (appInfo == null) {
            return null;
        } else {
            int currentUid = appInfo.getUid();
            AppInfo info = DatabaseAccessor.getInstance().getByPackageName(packageName);
            if ( info != null) {
                if(info.getUid() != currentUid) {
                    info.setUid(currentUid);
                    DatabaseAccessor.getInstance().saveAppInfo(info);
                }
            } else {
                DatabaseAccessor.getInstance().insertAppInfo(appInfo);
            }
        }
        return appInfo;
    }


    /**
     * Attaches permission groups and the apk modification time. If the package is not installed,
     * the object is left unchanged.
     */
    public void fillPackageInfo(me.velnenia.sandbox.model.AppInfo appInfo) {
        PackageManager pm = MyApp.getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(appInfo.getPackageName(), PackageManager.GET_PERMISSIONS);
            appInfo.setPermissions(PermissionRepository.toPermissionGroups(info.requestedPermissions));
            File pkgFile = new File(info.applicationInfo.sourceDir);
            appInfo.setInstallTime(pkgFile.lastModified());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fill installation time and other package details information from package manager
     */
    public void fillPackageDetails(me.velnenia.sandbox.model.AppInfo pkg) {
        PackageManager pm = MyApp.getContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg.getPackageName(), PackageManager.GET_PERMISSIONS);
            pkg.setPermissions(PermissionRepository.toPermissionGroups(info.requestedPermissions));
            File pkgFile = new File(info.applicationInfo.sourceDir);
            pkg.setInstallTime(pkgFile.lastModified());
            // The size is the byte length of the apk file at sourceDir.
            pkg.setApkSize(pkgFile.length());
            pkg.setVersionName(info.versionName);
            pkg.setIcon( pm.getApplicationIcon(info.applicationInfo));
            pkg.setBootRequested( requestsBootPermission(info));
            // Running processes are counted at call time, so this value is only a snapshot.
            pkg.setRunningCount( countRunningProcesses( MyApp.getContext(), pkg.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only apps whose flags are exactly 0. The loop walks backwards so that removing index i
     * does not shift items still to be checked.
     */
    public List<me.velnenia.sandbox.model.AppInfo> getUnflaggedApps() {
        List<me.velnenia.sandbox.model.AppInfo> apps = getEnabledApps();
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (!matchesFlags(apps.get(i).getFlags(), 0)) {
                apps.remove(i);
            }
        }
        return apps;
    }

    /**
     * Removes apps that have every bit of flags set. By the matchesFlags rule, flags 0 instead
     * removes the apps that have no flags.
     */
    public List<me.velnenia.sandbox.model.AppInfo> getAppsWithoutFlag(int flags ) {
        List<me.velnenia.sandbox.model.AppInfo> apps = getEnabledApps();
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (matchesFlags(apps.get(i).getFlags(), flags)) {
                apps.remove(i);
            }
        }
        return apps;
    }


    /**
     * Keeps the row and its flags, and marks it only by setting the uid to -1. Returns false when
     * no row exists for the package.
     */
    public boolean markAppRemoved(String packageName) {

        AppInfo appInfo = DatabaseAccessor.getInstance().getByPackageName(packageName);
        if (appInfo != null) {
            appInfo.setUid(-1);
            DatabaseAccessor.getInstance().saveAppInfo(appInfo);
            return true;
        }
        return false;
    }

    /**
     * Returns null when AppManager has no app with this uid. Otherwise a missing row is built from
     * the app entry, inserted, and read back by uid, so the caller gets the row as stored.
     */
    public AppInfo getOrCreateApp(int uid) {
        AppEntry app = AppManager.getInstance().getAppByUid(uid);
        if (app == null)
            return null;

        AppInfo appInfo = DatabaseAccessor.getInstance().getByUid(uid);
        if (appInfo == null) {
            appInfo = app.fillRecord(new AppInfo());
            DatabaseAccessor.getInstance().insertAppInfo(appInfo);
            appInfo = DatabaseAccessor.getInstance().getByUid(uid);
        }
        return appInfo;
    }

    /**
     * Counts with the same filter as getAppsByType but builds no model objects.
     */
    public long countAppsOfType(int type) {
        int count = 0;
        Object[] args = argsForType(type);
        List<AppInfo> tmp = DatabaseAccessor.getInstance().queryByModeType(args);
        AppManager appManager = AppManager.getInstance();
        for( AppInfo info : tmp){
            AppEntry appEntry = appManager.getAppByPackage(info.getPackageName());
            if (appEntry == null || !appEntry.isInstalled() || appEntry.isSystem()) {
                continue;   // do not count system/invalid apps
            }
            count++;
        }
        return count;
    }
}
