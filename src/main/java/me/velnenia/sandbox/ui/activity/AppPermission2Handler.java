/*
 * On message 10, posted by AppPermission2LoadRunnable after it loads the app, shows that app's
 * info on the permission screen; other messages are ignored.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppPermission2Handler extends Handler {
    final AppPermissionActivity2 activity;

    AppPermission2Handler(AppPermissionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                this.activity.showAppInfo(this.activity.appInfo);
                return;
            default:
                return;
        }
    }
}
