/*
 * One logged use of a permission by an app: the app id, the permission id, when it happened and
 * whether it was monitored. DatabaseAccessor inserts it alongside the counter update.
 * RecordCleaner deletes records by time and counts them by app, permission and monitored flag.
 */
package me.velnenia.sandbox.db;

import java.util.Date;

import me.velnenia.sandbox.db.dao.RecordEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;

public class UsageRecord extends BaseEntity {
   /**
    * Boxed, so it can be null.
    */
   private Long recordId;

   private long appId;
   private int permissionId;
   private Date time;
   private boolean monitored;

   /**
    * Transient, so Java serialization skips the session and the DAO that setDaoSession caches from
    * it.
    */
   private transient DaoSession daoSession;

   private transient RecordEntityDao recordEntityDao;

   public UsageRecord() {
   }

   public UsageRecord(Long recordId, long appId, int permissionId, Date time, boolean monitored) {
      this.recordId = recordId;
      this.appId=appId;
      this.permissionId = permissionId;
      this.time = time;
      this.monitored=monitored;

   }

   public Long getRecordId() {
      return recordId;
   }

   public void setPermissionId(int permissionId) {
      this.permissionId = permissionId;
   }

   public void setAppId(long appId) {
      this.appId = appId;
   }

   public void setRecordId(Long recordId) {
      this.recordId = recordId;
   }

   public void setTime(Date time) {
      this.time = time;
   }

   public void setDaoSession( DaoSession daoSession) {
      this.daoSession = daoSession;
      // A null session clears the cached DAO as well.
      recordEntityDao = daoSession != null ? daoSession.getRecordEntityDao() : null;
   }

   public void setMonitored(boolean monitored) {
      this.monitored = monitored;
   }


   public long getAppId() {
      return appId;
   }

   public int getPermissionId() {
      return permissionId;
   }

   public Date getTime() {
      return time;
   }

   public boolean isMonitored() {
      return monitored;
   }

}
