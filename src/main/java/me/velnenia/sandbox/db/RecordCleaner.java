/*
 * Deletes usage records older than thirty days and, if any were removed, rebuilds the per-app,
 * per-permission counters from the records that remain. It opens its own connection but takes
 * DatabaseAccessor's static write lock, so no accessor call runs during the cleanup.
 */
package me.velnenia.sandbox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.DateUtil;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.dao.RecordEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;
import me.velnenia.sandbox.db.helper.SandboxDaoMaster;
import me.velnenia.sandbox.db.helper.UpgradeOpenHelper;

public class RecordCleaner {


   public void compactRecords() {
      UpgradeOpenHelper openHelper = new UpgradeOpenHelper(MyApp.getInstance(), "ralralia_privacy_db_0", null);
      SQLiteDatabase database = openHelper.getWritableDatabase();
      SandboxDaoMaster daoMaster = new SandboxDaoMaster(database);
      DaoSession session = daoMaster.createSession();

      AppPermissionEntityDao appPermissionDao = session.getAppPermissionEntityDao();
      RecordEntityDao recordDao = session.getRecordEntityDao();

      DatabaseAccessor.lock.writeLock().lock();
      try {
         // The count is taken before and after the delete to learn whether anything was removed;
         // when the two counts match, the rebuild is skipped.
         long oldCount = recordDao.queryBuilder().count();
         // delete records older than 30 days
         recordDao.queryBuilder().where(RecordEntityDao.Properties.Time.between(new Date(0), new Date(System.currentTimeMillis() - DateUtil.MILLIS_PER_DAY * 30))).buildDelete().executeDeleteWithoutDetachingEntities();

         // if anything was removed, rebuild the per-permission counters from the remaining records
         if (oldCount != recordDao.queryBuilder().count()) {
            // The delete-all and the re-inserts run in one transaction, so the counter table is
            // replaced in a single commit.
            database.beginTransaction();
            appPermissionDao.deleteAll();


            // Groups records by app, permission and monitor flag, ordered so that all groups for
            // one app and permission pair arrive in consecutive rows.
            Cursor c = database.rawQuery(" " +
                  " SELECT APP_ID AS appId ,PERMISSION_ID AS permissionId ,MONITOR AS monitor,COUNT(_id) AS count\n" +
                  " FROM record_tbl \n" +
                  "GROUP BY APP_ID,PERMISSION_ID,MONITOR\n" +
                  "ORDER BY APP_ID,PERMISSION_ID,MONITOR\n"
                  , null);
            if (c != null) {
               // Holds the previous row's pair; a change in either id starts a new AppPermission.
               int lastAppId = 0;
               int lastPermissionId = 0;

               List<AppPermission> permissionList = new ArrayList<AppPermission>();

               AppPermission appPermission = null;

               while (c.moveToNext()) {
                  int appId = c.getInt(c.getColumnIndex("appId"));
                  int permissionId = c.getInt(c.getColumnIndex("permissionId"));


                  // Example: rows (7,3,0,4), (7,3,1,2) and (8,3,1,5), read as app, permission,
                  // monitor, count, yield two objects. The first is app 7, permission 3, with 4
                  // unmonitored and 2 monitored. The second is app 8, permission 3, with 5
                  // monitored.
                  if (appId != lastAppId || permissionId != lastPermissionId) {
                     appPermission = new AppPermission();
                     appPermission.setAppId(appId);
                     appPermission.setPermissionId(permissionId);
                     permissionList.add(appPermission);

                     lastAppId = appId;
                     lastPermissionId = permissionId;

                  }

                  int monitored = c.getInt(c.getColumnIndex("monitor"));
                  int cnt = c.getInt(c.getColumnIndex("count"));
                  // A monitor value other than 0 or 1 adds to neither counter.
                  if (monitored == 0) {
                     appPermission.setUnmonitoredCount(appPermission.getUnmonitoredCount() + cnt);
                  } else if (monitored == 1) {
                     appPermission.setMonitoredCount(appPermission.getMonitoredCount() + cnt);
                  }

               }

               c.close();

               // The new rows carry no id, and they are inserted only after the cursor is closed.
               for (AppPermission ap : permissionList) {
                  appPermissionDao.insert(ap);
               }
            }
            // Reached even when the cursor is null; the transaction then commits with every
            // counter row deleted.
            database.setTransactionSuccessful();
            database.endTransaction();
         }

      } finally {
         session.getDatabase().close();
         DatabaseAccessor.lock.writeLock().unlock();
      }

   }
}
