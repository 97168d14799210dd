/*
 * Background loader for the permission screen: loads the package's app info through the screen's
 * app manager, fills package details, then posts message 10 so the view refreshes.
 */
package me.velnenia.sandbox.ui.activity;

class AppPermissionLoadRunnable implements Runnable {
    final String packageName;
    final AppPermissionActivity activity;

    AppPermissionLoadRunnable(AppPermissionActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            this.activity.appInfo = this.activity.appManager.loadAppInfo(this.packageName);
            this.activity.appManager.fillPackageInfo(this.activity.appInfo);
            this.activity.handler.sendEmptyMessage(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
