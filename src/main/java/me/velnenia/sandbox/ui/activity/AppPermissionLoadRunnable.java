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
            this.activity.getPackageManager();
            // Loads and fills the app off the main thread. Message 10 refreshes the view and is
            // not sent if loading throws.
            this.activity.appInfo = this.activity.service.loadAppInfo(this.packageName);
            this.activity.service.fillPackageInfo(this.activity.appInfo);
            this.activity.handler.sendEmptyMessage(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
