package me.velnenia.sandbox.ui.activity;

import android.os.Message;

import me.velnenia.sandbox.service.RecordManager;
import me.velnenia.sandbox.ui.adapter.HistoryAdapter;

/**
 * Loads one app's usage records off the main thread, grouped by day, and posts them to the
 * activity's handler.
 */
class AppListLoader implements Runnable {
    final RecordAppActivity activity;
    final long appId;

    AppListLoader(RecordAppActivity activity, long appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage(0, HistoryAdapter.groupByDay(RecordManager.getInstance().queryByAppId(appId)));
        activity.handler.sendMessage(msg);
    }
}
