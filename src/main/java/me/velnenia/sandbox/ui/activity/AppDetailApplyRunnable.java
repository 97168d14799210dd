/*
 * Applies a flag to the detail screen's app off the UI thread, sends the app's mode to the backend
 * service, marks the screen as updated, then posts message 12 to its mode handler.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.service.AppManager2;

class AppDetailApplyRunnable implements Runnable {
    final AppManager2 appManager;
    final int flag;
    final AppDetailActivity2 activity;

    AppDetailApplyRunnable(AppDetailActivity2 activity, AppManager2 appManager, int flag) {
        this.activity = activity;
        this.appManager = appManager;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.appManager.addFlagAndSave(this.activity.appInfo, this.flag);
        BackendService.getInstance().setAppMode(this.activity.appInfo.getPackageName(), this.activity.appInfo.getUid(), this.activity.appInfo.getModeType());
        this.activity.updated = true;
        // Sent last, so AppDetailApplyHandler runs only after the save, the backend call and the
        // updated flag are done.
        this.activity.modeHandler.sendEmptyMessage(12);
    }
}
