/*
 * Runs the detail screen's UI steps on the handler's thread: message 10 from AppDetailInitRunnable
 * sets up the adapter, and message 11 from AutoClickThread reports a finished toggle.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppDetailHandler extends Handler {
    final AppDetailActivity activity;

    AppDetailHandler(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                this.activity.setupAdapter();
                return;
            case 11:
                this.activity.onLoadFinished();
                return;
            default:
                return;
        }
    }
}
