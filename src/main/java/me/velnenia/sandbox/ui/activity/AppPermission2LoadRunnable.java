/*
 * Loads the app for a package name off the UI thread, fills its package details, stores it on the
 * permission screen, then posts message 10 so AppPermission2Handler displays it.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.service.AppManager2;

class AppPermission2LoadRunnable implements Runnable {
    final String packageName;
    final AppPermissionActivity2 activity;

    AppPermission2LoadRunnable(AppPermissionActivity2 activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            AppManager2 appManager = AppManager2.getInstance();
            // The field is set before message 10 is sent, so the handler reads the loaded object.
            this.activity.appInfo = appManager.loadAppInfo(this.packageName);
            appManager.fillPackageInfo(this.activity.appInfo);
            this.activity.handler.sendEmptyMessage(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
