package me.velnenia.sandbox.ui.activity;

import java.util.Iterator;
import java.util.List;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.model.AppInfo;

class BaseAddAppLoadTask implements Runnable {

    final BaseAddAppActivity activity;
    final List<AppInfo> apps;
    final int flag;
    final long startTime;

    BaseAddAppLoadTask(BaseAddAppActivity activity, List<AppInfo> apps, int flag, long startTime) {
        this.activity = activity;
        this.apps = apps;
        this.flag = flag;
        this.startTime = startTime;
    }

    /**
     * Runs off the UI thread: puts the apps in the list of that flag, then writes each app's name
     * and state to BackendService.
     */
    @Override
    public void run() {
        activity.appManager.addFlagToAll(apps, flag);

        Iterator<AppInfo> iterator = apps.iterator();

        while (iterator.hasNext()) {
            AppInfo app = iterator.next();
            BackendService.getInstance().updateApp(app.getPackageName(), app.getAppName(), app.getState());
        }
        long duration = System.currentTimeMillis() - startTime;
        // keep the operation visible for at least 500 ms
        if (duration < 500L) {
            try {
                Thread.sleep(500L - duration);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Set before what=11 is posted, so it is already true when the handler runs.
        activity.isUpdate = true;
        activity.handler.sendEmptyMessage(11);
    }

}
