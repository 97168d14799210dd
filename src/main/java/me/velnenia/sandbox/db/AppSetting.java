/*
 * Named setting row with a uid, an enabled flag, a value and a note. setSettingId is the only
 * setter, so every other field is fixed by the full constructor. The no-argument constructor
 * leaves them null or false.
 */
package me.velnenia.sandbox.db;

public class AppSetting extends BaseEntity{
   private Long settingId;
   private Integer uid;
   private String name;
   private boolean enabled;
   private String value;
   private String note;


   public AppSetting() {
   }


   public AppSetting(Long settingId, Integer uid, String name, boolean enabled, String value, String note) {
      this.settingId = settingId;
      this.uid=uid;
      this.name=name;
      this.enabled=enabled;
      this.value=value;
      this.note=note;

   }

   public Long getSettingId() {
      return settingId;
   }

   public void setSettingId(Long settingId) {
      this.settingId = settingId;
   }

   public Integer getUid() {
      return uid;
   }

   public String getName() {
      return name;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public String getValue() {
      return value;
   }

   public String getNote() {
      return note;
   }
}
