/*
 * Refreshes the permission screen's view on message 10, which AppPermissionLoadRunnable sends once
 * the app info is loaded; any other message is ignored.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppPermissionHandler extends Handler {
    final AppPermissionActivity activity;

    AppPermissionHandler(AppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                this.activity.refreshView();
                return;
            default:
                return;
        }
    }
}
