/*
 * Background loader for the add-app screen: fetches the apps lacking the screen's list-type flag,
 * fills each one's package details, and hands the finished list to the screen's handler as message
 * 10.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

class AddAppLoadRunnable implements Runnable {
    final AddAppActivity activity;

    AddAppLoadRunnable(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<AppInfo> apps = this.activity.appManager.getAppsWithoutFlag(this.activity.listType);
            int i = 0;
            // Package details are filled here, off the UI thread, so the handler receives complete
            // entries.
            while (i < apps.size()) {
                AppInfo app = apps.get(i);
                this.activity.appManager.fillPackageInfo(app);
                i++;
            }
            Message msg = new Message();
            msg.what = 10;
            msg.obj = apps;
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
