/*
 * Worker thread that loads the apps of the fragment's current type and posts them as message 3 for
 * SafeFragmentHandler to show. It then clears the fragment's loading flag.
 */
package me.velnenia.sandbox.ui.fragment;

import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

class AppListLoadThread extends Thread {
    final BaseSafeFragment fragment;

    AppListLoadThread(BaseSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<AppInfo> apps = fragment.appManager.getAppsByType(fragment.type);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = apps;
        fragment.uiHandler.sendMessage(msg);
        // Cleared once the message is queued, which may be before the UI thread has applied the
        // list.
        fragment.loading = false;
    }

}
