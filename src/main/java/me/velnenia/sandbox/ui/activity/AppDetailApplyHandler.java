/*
 * Handles message 12, posted once a flag has been applied to the shown app: closes the detail
 * screen unless it is already destroyed, and in mode 2 also asks a new AppListPresenter to refresh
 * if needed.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

import me.velnenia.sandbox.proxy.AppListPresenter;

class AppDetailApplyHandler extends Handler {
    final AppDetailActivity2 activity;

    AppDetailApplyHandler(AppDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                if (!this.activity.isDestroyed()) {
                    this.activity.finishActivity();
                }
                // This check runs even when the screen was already destroyed, so the refresh can
                // still happen.
                if (this.activity.mode == 2) {
                    new AppListPresenter(this.activity).refreshIfNeeded();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
