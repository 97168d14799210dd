/*
 * Background job started by AppManager2.startSync. It reloads AppManager's app list, sends message
 * 1 to the handler, then clears the owner's syncing field.
 */
package me.velnenia.sandbox.service;

import android.os.Handler;

class SyncTask implements Runnable {
    final AppManager2 owner;
    final Handler handler;

    SyncTask(AppManager2 owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppManager.getInstance().loadApps();
        handler.sendEmptyMessage(1);
        owner.syncing = false;
    }
}
