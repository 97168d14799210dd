/*
 * Dispatches broadcasts by action name; the first matching action is handled and the method
 * returns. Update and download actions go to UpdateManager, and dismissal actions set preference
 * flags. Any unmatched action, including a null one, starts an update check.
 */
package me.velnenia.sandbox.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import me.velnenia.sandbox.proxy.util.PreferenceUtils;

public class UpdateHelperReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("demo3", "helper onReceive");
        String action = intent.getAction();
        if ("com.ralralia.clean.UPDATE_DELETE".equals(action)) {
            Log.e("demo3", "notify delete");
            // Clears the notified flag when this delete action arrives.
            PreferenceUtils.setNotified(false);
            return;
        }
        if ("com.ralralia.clean.UPDATE_CHECK".equals(action)) {
            Log.e("demo3", "update check:" + System.currentTimeMillis());
            UpdateManager.getInstance(context).startUpdateCheck();
            return;
        }
        if ("com.ralralia.clean.UPDATE_DOWNLOAD".equals(action)) {
            Log.e("demo3", "ACTION_DOWNLOAD");
            // The extras url, title and text become the download's url, app name and size; a
            // missing extra arrives as null.
            String url = intent.getStringExtra("url");
            String appName = intent.getStringExtra("title");
            String size = intent.getStringExtra("text");
            UpdateManager.enqueueDownload(context, url, appName, size);
            return;
        }
        if ("com.ralralia.clean.BACKSTAGE_DOWNLOAD".equals(action)) {
            Log.e("demo3", "BACKSTAGE_DOWNLOAD");
            String path = intent.getStringExtra("path");
            // Installs the APK at the path given in the path extra.
            UpdateManager.installApk(context, path);
            return;
        }
        if ("com.ralralia.clean.AUTO_DELETE".equals(action)) {
            Log.e("devtag", "auto delete");
            // Once this flag is set, CleanReminder.isHtcNotifyDue returns false.
            PreferenceUtils.setAutoNotify(true);
            return;
        }
        if ("com.ralralia.clean.LONG_DELETE".equals(action)) {
            Log.e("devtag", "long delete");
            // Sent as the delete intent of the notification from notifyLongDelete; the flag keeps
            // isWeeklyCheckDue from firing again.
            PreferenceUtils.setLongNotify(true);
            return;
        }
        // Reached for any other action, or for a null action, since each equals is called on the
        // literal.
        Log.e("demo3", "something wrong");
        UpdateManager.getInstance(context).startUpdateCheck();
    }
}
