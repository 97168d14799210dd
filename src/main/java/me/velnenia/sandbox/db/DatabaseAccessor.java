/*
 * Guards access to the app database with one static fair read-write lock, which RecordCleaner also
 * takes. Every call opens a fresh helper, database and greenDAO session, then takes the lock and
 * runs its query or writes. It then closes the database and releases the lock in a finally block,
 * so no connection outlives a call. Lookups that may delete duplicate rows take the write lock,
 * and plain lists take the read lock. TimestampUpdater, for example, fetches a row by uid and then
 * saves it through saveAppInfo.
 */
package me.velnenia.sandbox.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.db.dao.AppInfoEntityDao;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.dao.RecordEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;
import me.velnenia.sandbox.db.helper.SandboxDaoMaster;
import me.velnenia.sandbox.db.helper.UpgradeOpenHelper;

public class DatabaseAccessor {

   /**
    * Created lazily by getInstance; it holds no per-call state, because each method builds its own
    * session.
    */
   private static DatabaseAccessor instance = null;

   private DatabaseAccessor() {
   }

   /**
    * Static so that RecordCleaner locks the same instance. The true argument makes it fair,
    * handing the lock to waiting threads roughly in arrival order.
    */
   static ReadWriteLock lock = new ReentrantReadWriteLock(true);

   /**
    * Builds a new UpgradeOpenHelper on the app context for each call, on the same database name
    * that DatabaseManager and RecordCleaner use. The caller owns the returned session and must
    * close its database through closeSession.
    */
   private DaoSession openSession(boolean writable) {
      UpgradeOpenHelper openHelper = new UpgradeOpenHelper(MyApp.getInstance(), "ralralia_privacy_db_0", null);
      SQLiteDatabase database;
      if (writable) {
         database = openHelper.getWritableDatabase();
      } else {
         database = openHelper.getReadableDatabase();
      }

      SandboxDaoMaster daoMaster = new SandboxDaoMaster(database);
      return daoMaster.createSession();
   }


   public static DatabaseAccessor getInstance() {
      if (instance == null) {
         instance = new DatabaseAccessor();
      }
      return instance;
   }

   public List<AppInfo> queryByModeType(Object... values) {
      // The session is opened before the lock is taken, here and in every other method.
      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.readLock().lock();
      try {
         // values go straight into an SQL IN clause on ModeType. The list is fully read before the
         // finally block closes the database.
         return appInfoEntityDao.queryBuilder().where(AppInfoEntityDao.Properties.ModeType.in(values)).list();
      } finally {
         closeSession(session);
         lock.readLock().unlock();
      }
   }

   /**
    * Returns null when no row has this uid. With several matches, index 0 is returned and each
    * later row is deleted while the write lock is held.
    */
   public AppInfo getByUid(int uid) {

      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      // Write lock rather than read lock, because the cleanup below may delete rows. Example:
      // three rows for uid 10053 with ids 4, 9 and 12, in list order, return id 4 and delete 9 and
      // 12.
      lock.writeLock().lock();
      try {
         List<AppInfo> appInfos = appInfoEntityDao.queryBuilder().
               where(AppInfoEntityDao.Properties.Uid.eq(uid)).
               list();

         if (appInfos == null || appInfos.isEmpty()) {
            return null;
         } else {
            // drop duplicate rows, keep the first one
            if (appInfos.size() > 1) {
               for (int i = 1; i < appInfos.size(); i++) {
                  appInfoEntityDao.delete(appInfos.get(i));
               }
            }
            return appInfos.get(0);
         }
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }
   /**
    * Same fetch-first, delete-the-rest pattern as getByUid, matched on the Id property. Returns
    * null when no row matches.
    */
   public AppInfo getById(long id) {


      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.writeLock().lock();
      try {
         List<AppInfo> appInfos = appInfoEntityDao.queryBuilder().
               where(AppInfoEntityDao.Properties.Id.eq(id)).
               list();

         if (appInfos == null || appInfos.isEmpty()) {
            return null;
         } else {
            if (appInfos.size() > 1) {
               for (int i = 1; i < appInfos.size(); i++) {
                  appInfoEntityDao.delete(appInfos.get(i));
               }
            }
            return appInfos.get(0);
         }
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Same pattern, matched on package name. After a call that returns normally, at most one row
    * with that package name remains.
    */
   public AppInfo getByPackageName(String packageName) {

      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.writeLock().lock();
      try {
         List<AppInfo> appInfos = appInfoEntityDao.queryBuilder().
               where(AppInfoEntityDao.Properties.PackageName.eq(packageName)).
               list();

         if (appInfos == null || appInfos.isEmpty()) {
            return null;
         } else {
            if (appInfos.size() > 1) {
               for (int i = 1; i < appInfos.size(); i++) {
                  appInfoEntityDao.delete(appInfos.get(i));
               }
            }
            return appInfos.get(0);
         }
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Matches on both appId and permissionId. With duplicates, the first record is kept and the
    * others deleted, leaving at most one counter row for the pair.
    */
   public AppPermission getAppPermission(Long appId, int permissionId) {


      DaoSession session = openSession(true);
      AppPermissionEntityDao appPermissionDao = session.getAppPermissionEntityDao();

      lock.writeLock().lock();
      try {
         List<AppPermission> records = appPermissionDao.queryBuilder().
               where(AppPermissionEntityDao.Properties.AppId.eq(appId),
                     AppPermissionEntityDao.Properties.PermissionId.eq(permissionId)).
               list();


         if (records == null || records.isEmpty()) {
            return null;
         } else {
            if (records.size() > 1) {
               for (int i = 1; i < records.size(); i++) {
                  appPermissionDao.delete(records.get(i));
               }
            }
            return records.get(0);
         }
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Null or empty input returns before any database is opened or lock taken. Each entity is
    * written with update, which matches an existing row by key.
    */
   public void updateAppInfos(List<AppInfo> appInfos) {
      if (appInfos != null && !appInfos.isEmpty()) {
         DaoSession session = openSession(true);
         AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

         lock.writeLock().lock();
         try {

            for (AppInfo appInfo : appInfos) {
               appInfoEntityDao.update(appInfo);
            }


         } finally {
            closeSession(session);
            lock.writeLock().unlock();
         }
      }
   }

   /**
    * Closes the session's database only if it is still open, and ignores a null session, so a
    * repeated call does nothing.
    */
   public void closeSession(DaoSession session) {
      if (session != null && session.getDatabase().isOpen()) {
         session.getDatabase().close();
      }
   }

   /**
    * insertOrReplace adds a new row or overwrites the row with the same key; TimestampUpdater
    * saves a refreshed lastUpdated this way.
    */
   public void saveAppInfo(AppInfo appInfo) {

      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.writeLock().lock();
      try {
         appInfoEntityDao.insertOrReplace(appInfo);
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Writes three tables under one write lock, in this order. First the app row, by update and
    * only when appInfo is non-null. Then the counter row, by insertOrReplace. Then a new usage
    * record, by insert.
    */
   public void saveAppPermission(AppInfo appInfo, final AppPermission appPermission, final UsageRecord usageRecord) {
      DaoSession session = openSession(true);
      AppPermissionEntityDao appPermissionDao = session.getAppPermissionEntityDao();
      RecordEntityDao recordDao = session.getRecordEntityDao();

      lock.writeLock().lock();
      try {


         // A null appInfo skips only the app update; the permission and record writes still run.
         if (appInfo != null) {
            session.getAppInfoEntityDao().update(appInfo);
         }
         appPermissionDao.insertOrReplace(appPermission);

         recordDao.insert(usageRecord);

      } finally {
         session.getDatabase().close();
         lock.writeLock().unlock();
      }
   }

   /**
    * Unlike updateAppInfos, the list is not checked. A null list throws inside the try, and the
    * finally block still closes the database and releases the lock.
    */
   public void saveAppInfos(List<AppInfo> appInfoList) {
      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.writeLock().lock();
      try {
         for (AppInfo appInfo : appInfoList) {
            appInfoEntityDao.insertOrReplace(appInfo);
         }
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Plain insert, unlike saveAppInfo's insertOrReplace, so an existing row with the same key is
    * not overwritten.
    */
   public void insertAppInfo(AppInfo appInfo) {


      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.writeLock().lock();
      try {
         appInfoEntityDao.insert(appInfo);
      } finally {
         closeSession(session);
         lock.writeLock().unlock();
      }
   }

   /**
    * Returns every row, unfiltered and unordered, under the read lock.
    */
   public List<AppInfo> getAllAppInfos() {


      DaoSession session = openSession(true);
      AbstractDao appInfoEntityDao = session.getAppInfoEntityDao();

      lock.readLock().lock();
      try {
         return appInfoEntityDao.queryBuilder().list();
      } finally {
         closeSession(session);
         lock.readLock().unlock();
      }
   }
}
