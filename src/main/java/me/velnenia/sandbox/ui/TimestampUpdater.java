/*
 * Background task that stamps the current time on the app row for a uid, and does nothing when no
 * row matches. The lookup and the save each take the database lock separately.
 */
package me.velnenia.sandbox.ui;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.DatabaseAccessor;

class TimestampUpdater implements Runnable {
   final PermissionPrompter owner;
   final int uid;

   TimestampUpdater(PermissionPrompter owner,int uid){
      this.owner=owner;
      this.uid=uid;
   }

   @Override
   public void run() {
      AppInfo appInfo= DatabaseAccessor.getInstance().getByUid(uid);

      if(appInfo!=null){
         appInfo.setLastUpdated(System.currentTimeMillis());
         DatabaseAccessor.getInstance().saveAppInfo(appInfo);
      }

   }
}
