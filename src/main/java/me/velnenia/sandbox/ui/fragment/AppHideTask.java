/*
 * Background job that goes through a list of apps, one app at a time. For each app whose flags
 * match 2, it asks BackendService to hide the package under its uid. It also hands the package of
 * each qualifying uid to PrivacyClient for release. After the last app it posts message 2 to the
 * fragment's UI handler, and SafeFragmentHandler turns that into a RefreshEvent on the bus.
 */
package me.velnenia.sandbox.ui.fragment;

import android.os.RemoteException;

import com.ralralia.privacy.client.PrivacyClient;

import java.util.List;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;

class AppHideTask implements Runnable {

    final BaseSafeFragment fragment;
    final List<AppInfo> apps;

    AppHideTask(BaseSafeFragment fragment, List<AppInfo> apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void run() {
        // The client is fetched once here; if that returns null, it is fetched again inside the
        // loop, so later apps can still reach a client that becomes available mid-run.
        PrivacyClient client = PrivacyClient.getInstance();
        for (int i = 0; i < apps.size(); i++) {
            AppInfo appInfo = apps.get(i);
            if (AppManager2.matchesFlags(appInfo.getFlags(), 2)) {
                String pkg = appInfo.getPackageName();
                int uid = appInfo.getUid();
                BackendService.getInstance().hideApp(pkg, uid, -999);
            }

            // only application uids are handed to the client
            if (appInfo.getUid() >= 10000) {
                try {
                    String pkg = appInfo.getPackageName();
                    if (client == null) {
                        client = PrivacyClient.getInstance();
                    }
                    if (client != null) {
                        client.releasePackage(pkg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sent once, after every app is processed, even when some releases failed.
        fragment.uiHandler.sendEmptyMessage(2);
    }

}
