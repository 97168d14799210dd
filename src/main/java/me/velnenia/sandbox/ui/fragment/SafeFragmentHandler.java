/*
 * Main-thread handler that applies the results of BaseSafeFragment's workers by message code. Code
 * 1 comes from AppSaveTask, code 2 from AppHideTask and code 3 from AppListLoadThread.
 */
package me.velnenia.sandbox.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.events.RefreshEvent;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.UsageMonitor;

class SafeFragmentHandler extends Handler {

    final BaseSafeFragment fragment;

    SafeFragmentHandler(BaseSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is dismissed only while the fragment is added (not detached or
                // removed). After a save, the list and selection are cleared before onPostInit lets
                // subclasses react.
                if (fragment.isAdded() && fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                fragment.adapter.onAllSelected(false);
                fragment.apps = new ArrayList<AppInfo>();
                // An empty list is drawn with the counts cached in UsageMonitor, which leaves the
                // screen blank until a new load arrives.
                fragment.refreshApps(fragment.apps, UsageMonitor.cachedCounts, false);
                fragment.updateTipsVisibility();
                fragment.onPostInit();
                break;
            case 2:
                // Code 2 touches no fragment state; it only posts a RefreshEvent for the bus
                // subscribers.
                MyApp.bus.post(new RefreshEvent());
                break;
            case 3:
                // Code 3 carries the loaded list in obj. The list replaces fragment.apps and is
                // drawn with the cached counts.
                fragment.apps = (List<AppInfo>) msg.obj;
                fragment.refreshApps(fragment.apps, UsageMonitor.cachedCounts, false);
                fragment.updateTipsVisibility();
                break;
        }
    }
}
