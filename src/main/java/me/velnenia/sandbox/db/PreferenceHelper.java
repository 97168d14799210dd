/*
 * Stores two boolean flags in the shared preferences file named ProcessShare. One says whether
 * notices cancel themselves (default false); the other says whether the desktop icon is shown
 * (default true). Each read and write fetches the preferences anew. On API levels above 8 it opens
 * them in multi-process mode, so values written by another process are reloaded.
 */
package me.velnenia.sandbox.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import me.velnenia.sandbox.MyApp;

public class PreferenceHelper {
   /**
    * Captured when the class loads, so MyApp.getInstance() must already be set by then.
    */
   private static Context context= MyApp.getInstance();

   public static void setNoticeAutoCancel(boolean isChecked) {
      writeProcessBoolean("notice_auto_cancel", isChecked);
   }
   public static boolean isNoticeAutoCancel(){
      return readProcessBoolean("notice_auto_cancel", false);
   }
   private static boolean readBoolean(String prefsName, String key,
                                      boolean defaultValue) {
      SharedPreferences prefs = context.getSharedPreferences(prefsName,
            Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
      return prefs.getBoolean(key, defaultValue);
   }

   private static boolean readProcessBoolean(String key,
                                             boolean defaultValue) {
      return readBoolean("ProcessShare", key, defaultValue);
   }


   private static void writeBoolean(String prefsName, String key,
                                    boolean value) {
      SharedPreferences prefs = context.getSharedPreferences(prefsName, Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS :
            Context.MODE_PRIVATE);
      // commit writes synchronously and returns only after the value is stored.
      prefs.edit().putBoolean(key, value).commit();
   }
   private static void writeProcessBoolean(String key, boolean value) {
      writeBoolean("ProcessShare", key, value);
   }

   public static void setDesktopIcon(boolean isChecked) {
      writeProcessBoolean("Desktop_icon", isChecked);
   }

   public static boolean isDesktopIcon(){
      return readProcessBoolean("Desktop_icon", true);
   }

}
