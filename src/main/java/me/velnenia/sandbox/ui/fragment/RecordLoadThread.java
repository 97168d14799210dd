/*
 * Worker thread that builds the list of apps with recorded usage. It starts from the enabled apps
 * and drops any whose usage stats cannot be filled or whose total count is zero. Each remaining
 * app gets its package info filled, and the list is posted as message 10 to the fragment's
 * RecordLoadHandler.
 */
package me.velnenia.sandbox.ui.fragment;

import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;

class RecordLoadThread extends Thread {

    final RecordAppFragment fragment;

    RecordLoadThread(RecordAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<AppInfo> apps = AppManager2.getInstance().getEnabledApps();
        // The loop runs backwards so that remove(i) only shifts entries already visited; removing
        // index 3 of 5 leaves 0 to 2 untouched.
        for (int i = apps.size() - 1; i >= 0; i--) {
            AppInfo appInfo = apps.get(i);
            boolean filled = AppManager2.getInstance().fillUsageStats(appInfo);
            if (!filled) {
                apps.remove(i);
                continue;
            }
            // The dangerous count is reset for every app whose stats were filled, before the
            // total-count check can still drop it.
            appInfo.setDangerousCount(0);
            if (appInfo.getTotalCount() == 0) {
                apps.remove(i);
                continue;
            }
            // Package info is filled only for apps that survive both checks.
            AppManager2.getInstance().fillPackageInfo(appInfo);
        }
        Message msg = new Message();
        msg.what = 10;
        msg.obj = apps;
        fragment.handler.sendMessage(msg);
    }
}
