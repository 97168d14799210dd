/*
 * Loads the apps that have no flag for the scan screen in the background, fills each with package
 * details, then passes the list to the screen's handler as message 10.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

class ScanInfoLoadRunnable implements Runnable {
    final AppScanInfoActivity activity;

    ScanInfoLoadRunnable(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<AppInfo> apps = this.activity.appManager.getUnflaggedApps();
            int i = 0;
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
