package me.velnenia.sandbox.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.BackgroundExecutor;

/**
 * Takes the engine's reports of permission uses ("privacy_app_log": the app's uid, the
 * permission's alias, whether the use was monitored and when), records them off the main thread
 * and tells the status notification.
 */
public class CommandReceiver extends BroadcastReceiver {

    public static final String ACTION = "privacy_app_log";

    @Override
    public void onReceive(Context context, Intent intent) {
        int uid = intent.getIntExtra("uid", -1);
        String permission = intent.getStringExtra("permission");
        boolean monitored = intent.getBooleanExtra("monitored", false);
        long time = intent.getLongExtra("time", System.currentTimeMillis());
        BackgroundExecutor.execute(new ProxyDispatchRunnable(this, uid, permission, monitored, time));
        MyApp.bus.post(new AppLogStartEvent(uid, permission, monitored));
    }
}
