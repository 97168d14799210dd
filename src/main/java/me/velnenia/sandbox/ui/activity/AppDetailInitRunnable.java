/*
 * Prepares the detail screen's data in the background: fills usage statistics when the app has an
 * info id, builds an AppDetailModel for the package, then posts message 10 so the handler sets up
 * the adapter.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.scan.AppDetailModel;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.RecordManager;

class AppDetailInitRunnable implements Runnable {
    final AppDetailActivity activity;

    AppDetailInitRunnable(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RecordManager.getInstance();
            if (this.activity.appInfo.getInfoId() != null) {
                AppManager2.getInstance().fillUsageStats(this.activity.appInfo);
            }
            this.activity.detailModel = new AppDetailModel(this.activity.hostActivity, this.activity.packageName);
            this.activity.handler.sendEmptyMessage(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
