package me.velnenia.sandbox.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import me.velnenia.sandbox.common.BackgroundExecutor;

/**
 * Package added or removed: the databases and the app cache follow on the app's background thread,
 * one broadcast after the other (an update sends removed, then added), then the lists reload.
 */
public class InstallUninstallBroadReceiver extends BroadcastReceiver {

    Handler handler = new UpdateMessageHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        BackgroundExecutor.execute(new InstallThread(this, packageName, Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())));
    }
}
