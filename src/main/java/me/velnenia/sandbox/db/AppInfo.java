/*
 * Plain data holder for one app's stored row: database key, uid, package and display names, mode
 * and app type, an enabled flag and a last-updated time in milliseconds. DatabaseAccessor reads
 * and writes it through greenDAO's AppInfoEntityDao. TimestampUpdater sets lastUpdated to
 * System.currentTimeMillis() before saving it back.
 */
package me.velnenia.sandbox.db;

public class AppInfo extends BaseEntity{
   /**
    * Boxed, so it may be null; DatabaseAccessor.getById matches rows on it.
    */
   private Long infoId;
   private int uid;
   private String packageName;
   private String appName;
   private int modeType;
   /**
    * appType and enabled have no setters, so only the full constructor sets them.
    */
   private int appType;
   private boolean enabled;
   private long lastUpdated;
   public AppInfo() {
   }
   public AppInfo(Long infoId,int uid, String packageName, String appName, int modeType, int appType, boolean enabled, long lastUpdated) {
      this.infoId = infoId;
      this.uid=uid;
      this.packageName = packageName;
      this.appName = appName;
      this.modeType = modeType;
      this.appType = appType;
      this.enabled = enabled;
      this.lastUpdated=lastUpdated;
   }

   public Long getInfoId() {
      return infoId;
   }

   public void setInfoId(Long infoId) {
      this.infoId = infoId;
   }
   public void setUid( int uid) {
      this.uid=uid;
   }

   public void setLastUpdated( long lastUpdated) {
      this.lastUpdated=lastUpdated;
   }
   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public int getUid() {
      return uid;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setModeType(int modeType) {
      this.modeType = modeType;
   }

   public String getPackageName() {
      return packageName;
   }

   public String getAppName() {
      return appName;
   }

   public int getModeType() {
      return modeType;
   }

   public int getAppType() {
      return appType;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public long getLastUpdated() {
      return lastUpdated;
   }
}
