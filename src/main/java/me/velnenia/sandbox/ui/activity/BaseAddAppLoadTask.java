package me.velnenia.sandbox.ui.activity;

import java.util.Iterator;
import java.util.List;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.model.AppInfo;

class BaseAddAppLoadTask implements Runnable {

    final BaseAddAppActivity activity;
    final List apps;
    final int position;
    final long startTime;

    BaseAddAppLoadTask(BaseAddAppActivity act, List appList, int pos, long time) {
        activity = act;
        apps = appList;
        position = pos;
        startTime = time;
    }

    /**
     * Runs off the UI thread: moves the apps to position, then writes each app's name and state to
     * BackendService.
     */
    @Override
    public void run() {
        activity.service.addFlagToAll(apps, position);

        Iterator iterator = apps.iterator();

        while (iterator.hasNext()) {
            AppInfo app = (AppInfo) iterator.next();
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
