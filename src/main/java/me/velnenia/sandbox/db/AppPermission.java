/*
 * Per-app, per-permission counter row that records how many usage records were monitored and how
 * many were not. RecordCleaner rebuilds every row from the record table's grouped counts.
 * DatabaseAccessor fetches one by app id and permission id, or saves one with insertOrReplace.
 */
package me.velnenia.sandbox.db;

import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.helper.DaoSession;

public class AppPermission extends BaseEntity{
   private Long id;
   private long appId;
   /**
    * Boxed, unlike appId, so it may be null.
    */
   private Integer permissionId;
   private int monitoredCount;
   private int unmonitoredCount;

   /**
    * Transient, so Java serialization skips the session and the DAO that setDaoSession caches from
    * it.
    */
   private transient DaoSession daoSession;

   private transient AppPermissionEntityDao appPermissionEntityDao;


   public AppPermission(){

   }

   public AppPermission(Long id, long appId, Integer permissionId,int monitoredCount,int unmonitoredCount){
      this.id=id;
      this.appId=appId;
      this.permissionId=permissionId;
      this.monitoredCount=monitoredCount;
      this.unmonitoredCount=unmonitoredCount;
   }



   public Long getId() {
      return id;
   }

   public void setMonitoredCount(int monitoredCount) {
      this.monitoredCount = monitoredCount;
   }

   public void setAppId( long appId) {
      this.appId = appId;
   }

   public void setPermissionId(Integer permissionId) {
      this.permissionId = permissionId;
   }



   public void setId(Long id) {
      this.id = id;
   }

   public void setDaoSession( DaoSession daoSession) {
      this.daoSession = daoSession;
      // A null session clears the cached DAO instead of throwing.
      appPermissionEntityDao = daoSession != null ? daoSession.getAppPermissionEntityDao() : null;
   }

   public long getAppId() {
      return appId;
   }

   public void setUnmonitoredCount(int unmonitoredCount) {
      this.unmonitoredCount = unmonitoredCount;
   }

   public Integer getPermissionId() {
      return permissionId;
   }

   public int getMonitoredCount() {
      return monitoredCount;
   }

   public int getUnmonitoredCount() {
      return unmonitoredCount;
   }

}
