/*
 * Background job that removes the fragment's type flag from each given app and persists every
 * app's resulting flags to BackendService. It then sends message 1, so the UI handler dismisses
 * progress, empties the list and calls onPostInit.
 */
package me.velnenia.sandbox.ui.fragment;

import java.util.List;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.model.AppInfo;

class AppSaveTask implements Runnable {

    final BaseSafeFragment fragment;
    final List<AppInfo> apps;

    AppSaveTask(BaseSafeFragment fragment, List<AppInfo> apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void run() {
        // The flag is stripped first, so saveApp below writes the already updated flags.
        fragment.appManager.removeFlagFromAll(apps, fragment.type);

        for (AppInfo app : apps) {
            BackendService.getInstance().saveApp(app.getPackageName(), app.getUid(),
                    app.getFlags());
        }

        fragment.uiHandler.sendEmptyMessage(1);
    }

}
