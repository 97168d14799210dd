/*
 * Records one permission use by an app. It looks up the app by uid, maps the permission name to an
 * id, and bumps the monitored or unmonitored counter of that app-permission pair. It then saves
 * the pair together with a timestamped usage record. getInstance creates the single instance
 * lazily.
 */
package me.velnenia.sandbox.proxy;

import java.util.Date;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.service.PermissionUtil;

public class StatsRecorder {

    private static StatsRecorder instance = null;

    public static StatsRecorder getInstance() {
        if (instance == null) {
            instance = new StatsRecorder();
        }
        return instance;
    }

    /**
     * Returns false and writes nothing when the uid has no stored app or the permission maps to
     * -1; otherwise saves and returns true.
     */
    public boolean recordUsage(int uid, String permission, boolean monitored, long timeStamp) {
        AppInfo appInfo = DatabaseAccessor.getInstance().getByUid(uid);
        //check existence of the app
        if (appInfo == null) {
            return false;
        }
        int permissionId = PermissionUtil.getPermissionId(permission);
        //check whether the permission is known
        if (permissionId == -1) {
            return false;
        }

        AppPermission appPermission = DatabaseAccessor.getInstance().getAppPermission(appInfo.getInfoId(), permissionId);
        // First use of this pair: a new row starts from the object's default counts and is filled
        // with both ids.
        if (appPermission == null) {
            appPermission = new AppPermission();
            appPermission.setAppId(appInfo.getInfoId());
            appPermission.setPermissionId(permissionId);
        }
        if (monitored) {
            appPermission.setMonitoredCount(appPermission.getMonitoredCount() + 1);
        } else {
            appPermission.setUnmonitoredCount(appPermission.getUnmonitoredCount() + 1);
        }
        UsageRecord record = new UsageRecord();
        record.setAppId(appInfo.getInfoId());
        record.setPermissionId(permissionId);
        record.setTime(new Date(timeStamp));
        record.setMonitored(monitored);
        // True only when monitored is false and permission is null or empty. In that case the
        // app's last-updated time is set and the app is passed on to be saved. Any other case
        // passes null for the app. Example: monitored true passes null.
        if ((monitored || (permission != null && !permission.equals(""))) == false) {
            appInfo.setLastUpdated(timeStamp);
        } else {
            appInfo = null;
        }
        DatabaseAccessor.getInstance().saveAppPermission(appInfo, appPermission, record);

        return true;
    }
}
