/*
 * Background job started by AppListPresenter.loadApps. It refreshes app data and keeps the apps of
 * the presenter's query type that have a launch intent. It sorts them by name and posts them to
 * the presenter's handler as message 100.
 */
package me.velnenia.sandbox.proxy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager;
import me.velnenia.sandbox.service.AppManager2;

class AppLoaderThread extends Thread {

    final AppListPresenter owner;

    AppLoaderThread(AppListPresenter presenter) {
        super();
        owner = presenter;
    }

    public void run() {
        AppManager.getInstance().loadApps();
        try {
            List<AppInfo> allApps = AppManager2.getInstance().getAppsByType(owner.queryType);
            PackageManager pm = MyApp.getContext().getPackageManager();
            List<AppInfo> result = new ArrayList<AppInfo>();
            for (AppInfo info :
                    allApps) {
                // getLaunchIntentForPackage returns null for packages with no launcher entry;
                // those are left out.
                Intent launchIntent = pm.getLaunchIntentForPackage(info.getPackageName());
                if (launchIntent != null){
                    result.add(info);
                }
            }
            // Sorting runs here, off the main thread, with the presenter's collator-based
            // comparator.
            Collections.sort(result, owner.comparator);
            Message msg = new Message();
            // ResultHandler acts only on code 100.
            msg.what = 100;
            msg.obj = result;
            // With no handler set, the sorted list is discarded.
            if (owner.handler != null) {
                owner.handler.sendMessage(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Cleared whether the query succeeded or threw, so a failed load does not block later
            // loadApps calls.
            AppListPresenter.loading = false;
        }
    }
}
